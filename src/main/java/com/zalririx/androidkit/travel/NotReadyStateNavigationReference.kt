/*
 * Forwards each NotReadyStateViewModel.Navigation value to the fragment's
 * handleNotReadyStateNavigation, passing null on unchanged rather than filtering it here.
 */
package com.zalririx.androidkit.travel

import com.zalririx.androidkit.travel.states.notready.NotReadyStateViewModel

internal class NotReadyStateNavigationReference(
    private val fragment: TravelFragment,
) : Function1<NotReadyStateViewModel.Navigation?, Unit> {
    private fun accept(p0: NotReadyStateViewModel.Navigation?) {
        fragment.handleNotReadyStateNavigation(p0)
    }

    override fun invoke(p0: NotReadyStateViewModel.Navigation?) {
        accept(p0)
    }
}
