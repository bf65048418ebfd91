/*
 * Shows the email verification step as a themed Compose screen and handles its four callbacks: the
 * two legal document taps open LegalDocumentActivity, while PIN confirmation and the SolraLin
 * sign-up explanation go to the hosting activity cast to LoginNavigator.
 */
package com.zalririx.login.ui.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import loginflow.LoginNavigator
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.login.email.EmailVerificationScreen
import base.BaseFragment
import app.theme2.AppTheme

@AndroidEntryPoint
class EmailVerificationFragment : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Callbacks are passed by position, so their order must match the screen's
                    // parameters; the references are qualified with this@EmailVerificationFragment
                    // because inside apply the receiver this is the ComposeView.
                    EmailVerificationScreen(this@EmailVerificationFragment::onGtcClicked,
                        this@EmailVerificationFragment::onPpClicked,
                        this@EmailVerificationFragment::navigateToPinConfirmation,
                        this@EmailVerificationFragment::navigateToSolraLinSignUpExplanation)
                }
            }
        }
    }


    private fun onGtcClicked() {
        openLegalDocument(LegalDocumentType.GTC)
    }


    private fun onPpClicked() {
        openLegalDocument(LegalDocumentType.PP)
    }

    /**
     * Only the template's value string is passed on with the email, so the next step receives
     * plain values.
     */
    private fun navigateToPinConfirmation(emailValue: String, tokenTemplate: AuthenticationTokenTemplate) {
        (requireActivity() as LoginNavigator).showEmailPinVerification(
            emailValue,
            tokenTemplate.value
        )
    }

    private fun navigateToSolraLinSignUpExplanation() {
        (requireActivity() as LoginNavigator).showSolraLinSignUp()
    }

    /**
     * Both legal document types open with the ACTIVE category in a separate activity.
     */
    private fun openLegalDocument(type: LegalDocumentType) {
        startActivity(
            LegalDocumentActivity.createIntent(
                requireContext(),
                type,
                LegalDocumentCategory.ACTIVE
            )
        )
    }
}
