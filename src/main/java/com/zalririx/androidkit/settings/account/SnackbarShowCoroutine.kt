/*
 * Moves accessibility focus to a snackbar once the fragment's view is started, using a short
 * delay. A null snackbar, or one without a view, makes the send step do nothing.
 */
package com.zalririx.androidkit.settings.account

import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun AccountSettingsFragment.showSnackbar(snackbar: Snackbar?) {
    // This does not return until the view lifecycle is destroyed, and the block runs again after
    // each return to STARTED, so focus is sent again each time.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // Give the snackbar time to appear before moving accessibility focus to it
            delay(500)
            snackbar?.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
