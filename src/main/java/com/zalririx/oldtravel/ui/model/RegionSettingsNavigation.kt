/*
 * Lists the navigation targets reachable from region settings. It has one case so far.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.domain.model.RegionId
import unnamed.Navigation
import unnamed.NavigationTargets

sealed class RegionSettingsNavigation : Navigation() {

    /**
     * Carries the region ids the station selection screen should use.
     */
    class ToStationSelection(val regionIds: List<RegionId>) : RegionSettingsNavigation() {
        override val destination = NavigationTargets.stationSelection
    }
}
