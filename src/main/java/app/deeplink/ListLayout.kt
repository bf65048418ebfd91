package app.deeplink

/**
 * How a list of zones is laid out: one per row, or in a grid.
 */
enum class ListLayout {
    LINEAR,
    GRID,
}
