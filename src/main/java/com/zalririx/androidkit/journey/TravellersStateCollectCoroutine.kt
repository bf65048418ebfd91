package com.zalririx.androidkit.journey

// Forwards every travellers UI state to the fragment
internal suspend fun JourneyFragment.travellersStateCollectCoroutine() {
    // Suspends until the flow ends or this coroutine is cancelled; states are handled one at a
    // time, in order.
    travellersViewModel.travellersUiState.collect(this::onJourneyTravellersUiState)
}
