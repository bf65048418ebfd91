package checkout2

/**
 * Height of the Checkout bottom sheet.
 */
enum class SheetStyle {
    MEDIUM,
    LARGE,
}
