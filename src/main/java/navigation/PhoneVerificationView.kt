package navigation

/**
 * The screen of the phone PIN verification as its view model calls it: on to the main screen, the
 * user details or back to the login.
 */
interface PhoneVerificationView {
    fun showMainScreen()

    fun showUserDetailsScreen()

    fun showLoginScreen()
}
