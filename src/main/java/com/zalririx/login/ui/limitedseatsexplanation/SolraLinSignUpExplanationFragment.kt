/*
 * Builds its UI entirely in Compose: onCreateView returns a ComposeView that renders
 * SolraLinSignUpContent inside AppTheme, and the sign-up callback launches an external view of a
 * fixed web address.
 */
package com.zalririx.login.ui.limitedseatsexplanation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.theme2.AppTheme
import solralin.SolraLinSignUpContent

class SolraLinSignUpExplanationFragment : SolraLinSignUpExplanationFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SolraLinSignUpContent(
                        onSignUp = remember(this@SolraLinSignUpExplanationFragment) {
                            this@SolraLinSignUpExplanationFragment::navigateToSignUpForFreeSeatsNotification
                        },
                    )
                }
            }
        }
    }

    // Opens the interest list page in the browser
    private fun navigateToSignUpForFreeSeatsNotification() {
        // With ACTION_VIEW the system picks an app for the URL; if none can handle it,
        // startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://www.travelcard.example/card_app/interest_list")
        startActivity(intent)
    }
}
