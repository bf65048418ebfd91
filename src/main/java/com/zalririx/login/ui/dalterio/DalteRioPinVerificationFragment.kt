/*
 * Hosts a Compose PIN verification screen in a fragment and turns its two navigation callbacks
 * into actions on the hosting activity. One asks the activity, as a LoginNavigator, to show the
 * activity permission step. The other sets RESULT_OK on the activity and finishes it.
 */
package com.zalririx.login.ui.dalterio

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import loginflow.LoginNavigator
import dalterio.DalteRioPinVerificationScreen
import app.theme2.AppTheme

class DalteRioPinVerificationFragment : DalteRioPinVerificationFragmentBase() {

    /**
     * The hard cast requires the host activity to implement LoginNavigator; any other host throws
     * here.
     */
    private fun onNavigateToActivityPermissionScreen() {
        (requireActivity() as LoginNavigator).showActivityPermission()
    }

    private fun onNavigateToActivitySettingsScreen() {
        // Once the fragment is detached, activity is null and the callback does nothing.
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DalteRioPinVerificationScreen(
                    onNavigateToPermissions = ::onNavigateToActivityPermissionScreen,
                    onNavigateToSettings = ::onNavigateToActivitySettingsScreen
                )
            }
        }
    }
}
