package com.zalririx.androidkit.journey

import androidx.lifecycle.withStarted
import message.SnackbarMessage
import app.ui.ext.makeSnackbarForView

// Shows the snackbar once the view lifecycle has reached STARTED
internal suspend fun JourneyFragment.startedSnackbarCoroutine() {
    // Suspends until the view lifecycle is at least STARTED, so binding.root is attached when the
    // snackbar is built.
    viewLifecycleOwner.withStarted {
        val sb = makeSnackbarForView(
                SnackbarMessage(),
                binding.root,
        )
        // When no snackbar could be made, the follow-up call is skipped.
        if (sb != null) {
            sb.show()
            app.ui.buttons.X()
        }
    }
}
