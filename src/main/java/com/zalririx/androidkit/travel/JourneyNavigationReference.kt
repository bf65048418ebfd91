/*
 * Passes each TravelViewModel.Navigation event to the fragment's handleJourneyNavigation,
 * unchanged and one call per value, for use as a callback.
 */
package com.zalririx.androidkit.travel

internal class JourneyNavigationReference(
    private val fragment: TravelFragment,
) : Function1<TravelViewModel.Navigation, Unit> {
    private fun accept(p0: TravelViewModel.Navigation) {
        fragment.handleJourneyNavigation(p0)
    }

    override fun invoke(p0: TravelViewModel.Navigation) {
        accept(p0)
    }
}
