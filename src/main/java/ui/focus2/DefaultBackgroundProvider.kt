package ui.focus2

/**
 * A focus background that has a dark-gray overlay for the hard-keyboard state.
 */
interface DefaultBackgroundProvider {
    val darkGrayRes: Int
}
