/*
 * Shows the email PIN verification step as a Compose screen inside AppTheme, and turns the
 * screen's two navigation callbacks into calls on the hosting activity, which must implement
 * LoginNavigator.
 */
package com.zalririx.login.ui.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import loginflow.LoginNavigator
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.login.email.EmailPinVerificationScreen
import app.theme2.AppTheme

@AndroidEntryPoint
class EmailPinVerificationFragment : BaseFragment() {    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built on each onCreateView, and the screen gets method references
        // so that navigation is handled by the fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    EmailPinVerificationScreen(
                        onNavigateToRegistration = ::onNavigateToRegistrationScreen,
                        onNavigateToJalteTo = ::onNavigateToJalteTo
                    )
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * LoginNavigator.
     */
    private fun onNavigateToJalteTo() {
        (requireActivity() as LoginNavigator).showJalteTo()
    }

    private fun onNavigateToRegistrationScreen(){
        (requireActivity() as LoginNavigator).showAccountSettings()
    }
}
