/*
 * Shows the social login options screen as Compose content and turns each user choice into a
 * navigation step. Login, registration, region and permission choices go to the host activity
 * through LoginNavigation. The two legal-document links open LegalDocumentActivity for the active
 * version of the chosen document. The fragment keeps no state of its own and passes each callback
 * into SocialLoginOptions as a method reference.
 */
package com.zalririx.login.ui.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zalririx.common.domain.login.LoginNavigation
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import loginoptions.SocialLoginOptions
import app.theme2.AppTheme

class SocialLoginsFragment : SocialLoginsBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The ComposeView is built with the fragment's context, so the fragment must be attached
        // here, since requireContext throws otherwise.
        setContent {
            AppTheme {
                SocialLoginOptions(
                    onContinueWithEmailClicked = ::onContinueWithEmailClicked,
                    onLoginWithNumberClicked = ::onLoginWithNumberClicked,
                    onGtcClicked = ::onGtcClicked,
                    onPpClicked = ::onPpClicked,
                    onNavigateToRegistrationScreen = ::onNavigateToRegistrationScreen,
                    onNavigateToRegionSelection = ::onNavigateToRegionSelection,
                    onNavigateToPermissions = ::onNavigateToPermissions,
                )
            }
        }
    }

    /**
     * The host activity must implement LoginNavigation, or the cast throws ClassCastException; the
     * same holds for the other navigation callbacks.
     */
    private fun onContinueWithEmailClicked() {
        (requireActivity() as LoginNavigation).navigateToEmailLogin()
    }

    private fun onGtcClicked() {
        startLegalDocument(LegalDocumentType.GTC)
    }

    private fun onLoginWithNumberClicked() {
        (requireActivity() as LoginNavigation).navigateToNumberLogin()
    }

    /**
     * Both the GTC and PP links come through here, and each asks for the ACTIVE category of its
     * document.
     */
    private fun startLegalDocument(documentType: LegalDocumentType) {
        startActivity(
            LegalDocumentActivity.createIntent(
                context = requireContext(),
                legalDocumentType = documentType,
                legalDocumentCategory = LegalDocumentCategory.ACTIVE
            )
        )
    }

    private fun onNavigateToPermissions() {
        (requireActivity() as LoginNavigation).navigateToPermissions()
    }

    private fun onNavigateToRegionSelection() {
        (requireActivity() as LoginNavigation).navigateToRegionSelection()
    }

    private fun onNavigateToRegistrationScreen() {
        (requireActivity() as LoginNavigation).navigateToRegistration()
    }

    private fun onPpClicked() {
        startLegalDocument(LegalDocumentType.PP)
    }
}
