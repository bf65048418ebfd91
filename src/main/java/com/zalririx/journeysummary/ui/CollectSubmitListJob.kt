/*
 * Suspends while feeding each item list from the journey view model into the fragment's adapter.
 */
package com.zalririx.journeysummary.ui

internal class CollectSubmitListJob(private val fragment: JourneyFragment) {
    suspend fun run() {
        fragment.exposeJourneyViewModel().items
            .collect(SubmitListCollector(fragment.exposeAdapter()))
    }
}
