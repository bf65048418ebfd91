package app.welcome

/**
 * What the welcome screen's view model asks of its fragment.
 */
interface WelcomeActions {
    fun proceed()

    fun readMore()
}
