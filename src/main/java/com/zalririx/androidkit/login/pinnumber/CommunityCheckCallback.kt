/*
 * Maps a community check's boolean result to navigation: true opens the next screen, false the
 * community screen.
 */
package com.zalririx.androidkit.login.pinnumber

internal class CommunityCheckCallback(private val model: PinNumberViewModel) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            model.getNavigator()?.openNextScreen()
        } else {
            model.getNavigator()?.openCommunityScreen()
        }
    }
}
