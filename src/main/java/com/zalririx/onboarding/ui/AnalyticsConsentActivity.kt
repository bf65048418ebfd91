package com.zalririx.onboarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import consent.ConsentForm
import insets.applyInsets
import insets.enable
import app.theme2.AppTheme

/**
 * This activity lets the user decide whether to consent to analytics services integrations.
 *
 * It launches the [AnalyticsConsentActivity] via its [newIntent] function which can be invoked to start (using [startActivity]) or retrieve the Intent (for use with [startActivityForResult]).
 */
public class AnalyticsConsentActivity : BaseOnboardingActivity() {

    public companion object {
        /**
         * Returns an [Intent] to start this Activity.
         *
         * @param context The context to be used for creating the Intent.
         * @return The Intent to be used with either [startActivity] or for retrieval to use with [startActivityForResult].
         */
        public fun newIntent(context: Context): Intent =
            Intent(context, AnalyticsConsentActivity::class.java).apply {
                // If this activity is already in the task, the activities above it are closed
                // instead of a second copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enable(this) // to have the Compose content drawn edge-to-edge
        super.onCreate(savedInstanceState)

        applyInsets(this, findViewById<View>(android.R.id.content))

        setContent {
            AppTheme {
                ConsentForm(
                    onViewPrivacyPolicy = ::onViewPrivacyPolicy,
                    onContinue = ::onContinueOnboardingFlow,
                )
            }
        }

    }

    private fun onContinueOnboardingFlow() {
        // Only this path reports RESULT_OK, so leaving by back gives the caller the default
        // RESULT_CANCELED.
        setResult(RESULT_OK)
        finish()
    }

    private fun onViewPrivacyPolicy() {
        // The document opens on top without finishing this activity, so the user returns to the
        // consent form.
        startActivity(
            LegalDocumentActivity.newIntent(
                this,
                LegalDocumentType.PP,
                LegalDocumentCategory.ACKNOWLEDGED
            )
        )
    }
}
