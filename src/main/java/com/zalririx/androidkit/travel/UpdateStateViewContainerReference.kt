/*
 * Delivers each SdkState to the fragment's updateStateViewContainer, one call per state, wherever
 * a Function1 of SdkState is expected.
 */
package com.zalririx.androidkit.travel

import com.zalririx.common.domain.model.SdkState

internal class UpdateStateViewContainerReference(
    private val fragment: TravelFragment,
) : Function1<SdkState, Unit> {
    private fun accept(p0: SdkState) {
        fragment.updateStateViewContainer(p0)
    }

    override fun invoke(p0: SdkState) {
        accept(p0)
    }
}
