/*
 * Launches four sibling coroutines in one scope, so the collectors run concurrently and are all
 * cancelled together with that scope.
 */
package com.zalririx.journeysummary.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the fragment's four collector jobs in the given scope.
internal class LaunchCollectorsCoroutine(
    private val fragment: JourneyFragment,
) {
    fun invokeSuspend(scope: CoroutineScope) {
        scope.launch(block = CollectTravelersStateJob(fragment))
        scope.launch(block = CollectRatingRequestJob(fragment))
        scope.launch(block = CollectSubmitListJob(fragment))
        // Each dividerItemDecoration emission is rendered on the fragment through
        // RenderStateCollector.
        scope.launch { fragment.exposeTravelersViewModel().dividerItemDecoration.collect(RenderStateCollector(fragment)) }
    }
}
