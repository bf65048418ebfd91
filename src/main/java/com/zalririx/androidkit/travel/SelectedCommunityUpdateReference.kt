/*
 * Forwards each selected Community to the fragment's onSelectedCommunityUpdate, one call per
 * update, as a Function1 callback.
 */
package com.zalririx.androidkit.travel

import com.zalririx.common.domain.model.Community

internal class SelectedCommunityUpdateReference(
    private val fragment: TravelFragment,
) : Function1<Community, Unit> {
    private fun accept(p0: Community) {
        fragment.onSelectedCommunityUpdate(p0)
    }

    override fun invoke(p0: Community) {
        accept(p0)
    }
}
