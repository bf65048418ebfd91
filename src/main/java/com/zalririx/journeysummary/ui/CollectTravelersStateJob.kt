/*
 * Suspends while passing each travelers state from the details view model to the fragment.
 */
package com.zalririx.journeysummary.ui

internal class CollectTravelersStateJob(private val fragment: JourneyFragment) {
    suspend fun run() {
        fragment.exposeJourneyDetailsViewModel().travelersState.collect(TravelersStateCollector(fragment))
    }
}
