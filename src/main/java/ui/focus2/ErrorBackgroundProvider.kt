package ui.focus2

/**
 * A focus background that can show the red error stroke.
 */
interface ErrorBackgroundProvider
