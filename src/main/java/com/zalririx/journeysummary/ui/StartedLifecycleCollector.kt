package com.zalririx.journeysummary.ui

import androidx.lifecycle.withStarted

internal class StartedLifecycleCollector(private val fragment: JourneyFragment) {
	// Shows the snackbar once the view lifecycle has reached at least STARTED.
	suspend fun collect() {
		// Suspends until STARTED, then runs the action a single time.
		fragment.viewLifecycleOwner.withStarted(ShowSnackbarAction(fragment))
	}
}
