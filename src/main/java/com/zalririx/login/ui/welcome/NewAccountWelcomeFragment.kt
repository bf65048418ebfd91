/*
 * Shows a Compose welcome screen in a Hilt-enabled fragment by returning a ComposeView that
 * renders NewAccountWelcomeContent.
 */
package com.zalririx.login.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.NewAccountWelcomeContent

@AndroidEntryPoint
class NewAccountWelcomeFragment : Fragment() {

    /**
     * requireContext() is safe to call here because onCreateView runs only while the fragment is
     * attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            NewAccountWelcomeContent()
        }
    }

}
