/*
 * Runs the email-connection navigation graph and keeps the toolbar title in step with the current
 * screen. When the email entry listener reports a submitted email, the activity hands the nav
 * controller the direction from EmailConnectionNavigation.toPinVerification, along with the token
 * template and true. The app bar configuration is stored under the "connectEmail" route before the
 * superclass setup runs. A destination-change listener is attached afterwards, so each later
 * destination change updates the title.
 */
package com.zalririx.login.ui.email

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.m_2
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.login.R
import emailentry.EmailEntryListener

internal class EmailConnectionActivity : BaseEmailConnectionActivity(), EmailEntryListener {
    override val navGraphId: Int = R.navigation.login_email_verification_nav

    private val appBarConfiguration =
        androidx.navigation.b_2.a_2().d(m_2.n).c(false).b(true).a()

    /**
     * Forwards every destination change, with this activity, to updateTitle.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            updateTitle(this, controller, destination, arguments)
        }

    override fun onEmailSubmitted(email: String, tokenTemplate: AuthenticationTokenTemplate) {
        navController.L(
            EmailConnectionNavigation.toPinVerification(email, tokenTemplate, true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setRouteOptions(mapOf("connectEmail" to appBarConfiguration))
        super.onCreate(savedInstanceState)
        navController.i(destinationChangedListener)
    }

    companion object {
        private fun updateTitle(
            activity: EmailConnectionActivity,
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            val defaultTitle = ""
            // The email-entry fragment gets the add-email title and the PIN fragment the OTP code
            // title. Any other destination gets an empty title.
            val title = when (destination.id) {
                R.id.emailVerificationFragment -> activity.getString(
                    com.zalririx.common.resources.R.string.LoginMethodsAddEmailTitle
                )
                R.id.emailPinVerificationFragment -> activity.getString(com.zalririx.common.resources.R.string.OTPCodeTitle)
                else -> defaultTitle
            }
            // Both action bar calls are skipped when supportActionBar is null, but the toolbar
            // title below is still set.
            activity.supportActionBar?.r(true)
            activity.supportActionBar?.x(true)
            activity.toolbar.setTitle(title)
        }
    }
}
