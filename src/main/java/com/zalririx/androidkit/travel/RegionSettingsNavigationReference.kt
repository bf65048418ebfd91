/*
 * Hands each RegionSettingsNavigation event to the fragment's onRegionSettingsNavigation, one call
 * per value, letting a fragment method serve as a Function1.
 */
package com.zalririx.androidkit.travel

import region.RegionSettingsNavigation

internal class RegionSettingsNavigationReference(
    private val fragment: TravelFragment,
) : Function1<RegionSettingsNavigation, Unit> {
    private fun accept(p0: RegionSettingsNavigation) {
        fragment.onRegionSettingsNavigation(p0)
    }

    override fun invoke(p0: RegionSettingsNavigation) {
        accept(p0)
    }
}
