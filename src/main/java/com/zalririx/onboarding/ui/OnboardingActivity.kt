/*
 * Hosts the onboarding navigation graph in Compose and hands off to the login activity when the
 * graph reports an outcome. A finished flow launches the plain login intent. A restart request
 * launches the phone number change intent and passes the graph's boolean through unchanged. Both
 * intents get the same flags, so either launch empties the task and takes this activity with it.
 */
package com.zalririx.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.zalririx.androidkit.login.ui.LoginActivity
import insets.applyInsets
import insets.enable
import navigation.OnboardingNavHost
import app.theme2.AppTheme

public class OnboardingActivity : BaseOnboardingFlowActivity() {

    public companion object {
        /**
         * Returns an [Intent] to start this Activity.
         *
         * @param context The context to be used for creating the Intent.
         * @return The Intent to be used with either [startActivity] or for retrieval to use with [startActivityForResult].
         */
        public fun newIntent(context: Context): Intent =
            Intent(context, OnboardingActivity::class.java).apply {
                // CLEAR_TOP closes any activities above an existing instance of this activity in
                // the task instead of stacking a second instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enable(this) // to have the Compose content drawn edge-to-edge
        super.onCreate(savedInstanceState)

        applyInsets(this, findViewById<View>(android.R.id.content))

        setContent {
            // The controller is remembered, so recompositions reuse the same navigation state.
            val navController = rememberNavController()
            AppTheme {
                OnboardingNavHost(
                    navController = navController,
                    onBoardingFlowFinished = ::continueToLoginFlow,
                    onRestartIdCheckRequested = ::continueToPhoneVerificationFlow,
                )
            }
        }
    }


    private fun continueToLoginFlow() {
        launchLoginFlow()
        // Discard current Activity
    }

    private fun continueToPhoneVerificationFlow(shallLaunchPhoneNumberVerification: Boolean) {
        launchPhoneVerificationFlow(shallLaunchPhoneNumberVerification)
        // Discard current Activity
    }


    private fun launchLoginFlow() {
        LoginActivity.newIntent(this).apply {
            // Assigning flags replaces whatever newIntent set. CLEAR_TASK only takes effect
            // alongside NEW_TASK and clears the whole task, which is what discards this activity.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        }.also { intent ->
            startActivity(intent)
        }
    }

    private fun launchPhoneVerificationFlow(shallLaunchPhoneNumberVerification: Boolean) {
        LoginActivity.newPhoneNumberChangeIntent(this, shallLaunchPhoneNumberVerification).apply {
            // Same flag handling as the login launch, so this activity is discarded here too.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        }.also { intent ->
            startActivity(intent)
        }
    }
}
