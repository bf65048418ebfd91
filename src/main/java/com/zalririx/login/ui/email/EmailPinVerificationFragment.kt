package com.zalririx.login.ui.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zalririx.common.domain.login.LoginNavigation
import dagger.hilt.android.AndroidEntryPoint
import app.login.email.EmailPinVerificationScreen
import app.theme2.AppTheme

@AndroidEntryPoint
class EmailPinVerificationFragment : BaseEmailFragment() {    
    /**
     * Only a ComposeView is returned, so inflater and container go unused. Both screen callbacks
     * send navigation back through the host activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    EmailPinVerificationScreen(
                        onNavigateToRegisterForCommunity = ::onNavigateToRegistrationScreen,
                        onRegistrationCompleted = ::onNavigateToJalteTo
                    )
                }
            }
        }
    }

    /**
     * Throws ClassCastException if the host activity does not implement LoginNavigation.
     */
    private fun onNavigateToJalteTo() {
        (requireActivity() as LoginNavigation).navigateToJalteTo()
    }

    private fun onNavigateToRegistrationScreen(){
        (requireActivity() as LoginNavigation).navigateToRegistrationScreen()
    }
}
