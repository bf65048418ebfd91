/*
 * Passes each CheckInSliderViewModel.Navigation to the fragment's onSliderNavigation; this class
 * does no filtering, so the fragment also receives every null.
 */
package com.zalririx.androidkit.travel

import com.zalririx.androidkit.travel.checkin.CheckInSliderViewModel

internal class SliderNavigationReference(
    private val fragment: TravelFragment,
) : Function1<CheckInSliderViewModel.Navigation?, Unit> {
    private fun accept(p0: CheckInSliderViewModel.Navigation?) {
        fragment.onSliderNavigation(p0)
    }

    override fun invoke(p0: CheckInSliderViewModel.Navigation?) {
        accept(p0)
    }
}
