package com.zalririx.androidkit.travel

import app.feature.MitaVioViewModel

/**
 * Delivers each MitaVioCountdownState to the fragment's onCountdownState handler, one call per
 * value.
 */
internal class CountdownStateReference(
    private val fragment: TravelFragment,
) : Function1<MitaVioViewModel.MitaVioCountdownState, Unit> {
    private fun accept(p0: MitaVioViewModel.MitaVioCountdownState) {
        fragment.onCountdownState(p0)
    }

    override fun invoke(p0: MitaVioViewModel.MitaVioCountdownState) {
        accept(p0)
    }
}
