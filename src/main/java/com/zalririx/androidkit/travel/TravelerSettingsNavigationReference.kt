/*
 * Forwards each Navigation value, null included, to the fragment's onTravelerSettingsNavigation
 * without filtering or transforming it.
 */
package com.zalririx.androidkit.travel

import com.zalririx.androidkit.travel.traveler.model.Navigation

internal class TravelerSettingsNavigationReference(
    private val fragment: TravelFragment,
) : Function1<Navigation?, Unit> {
    private fun accept(p0: Navigation?) {
        fragment.onTravelerSettingsNavigation(p0)
    }

    override fun invoke(p0: Navigation?) {
        accept(p0)
    }
}
