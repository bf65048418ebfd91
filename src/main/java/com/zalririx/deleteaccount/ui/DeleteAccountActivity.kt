/*
 * Hosts the Compose delete-account screen edge to edge, rendering the view model's UI state and
 * sending user actions back. Typing the confirmation word and pressing delete go to the view
 * model. The failure button closes the activity, and the success button wipes the app's user data
 * through ActivityManager. Back presses from the system or the screen go through navigateBack,
 * which performs normal back navigation only while the state is not Success.
 */
package com.zalririx.deleteaccount.ui

import timber.log.Timber
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalririx.deleteaccount.ui.model.DeleteAccountUiState
import deleteaccount.DeleteAccountScreen
import deleteaccount.DeleteAccountViewModel
import app.theme2.AppTheme

class DeleteAccountActivity : DeleteAccountBaseActivity() {

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                DeleteAccountScreen(
                    uiState = uiState,
                    onBackPressed = ::navigateBack,
                    onDeleteButtonPressed = ::onDeletePressed,
                    onConfirmationWordUpdate = ::onConfirmationWordUpdate,
                    onSuccessButtonPressed = ::onSuccessButtonPressed,
                    onFailureButtonPressed = ::onFailureButtonPressed
                )
            }
        }
    }

    private fun clearUserData() {
        Timber.d("Clear user data")
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Erases all of the app's stored data. When this succeeds the system also stops the app's
        // process, so no code after this call can be relied on to run.
        am.clearApplicationUserData()
    }

    private fun navigateBack() {
        val uiState = viewModel.uiState.value
        Timber.d("OnNavigateBack uiState: $uiState")
        // Once deletion has succeeded, back acts like the success button and clears user data
        // instead of returning to an earlier screen.
        if (uiState !is DeleteAccountUiState.Success) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            onSuccessButtonPressed()
        }
    }

    private fun onConfirmationWordUpdate(confirmationString: String) {
        viewModel.onConfirmationChanged(confirmationString)
    }

    private fun onDeletePressed() {
        viewModel.performAccountAction()
    }

    private fun onFailureButtonPressed() {
        finish()
    }

    private fun onSuccessButtonPressed() {
        clearUserData()
    }

    override fun onBackPressed() {
        navigateBack()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, DeleteAccountActivity::class.java)
    }
}
