/*
 * Navigation result that carries a community id and turns it into a Navigate command to the
 * station list, passing the id's string value.
 */
package app.community3

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.common.domain.model.CommunityId

internal sealed class RegionDirections : ResultNavigator() {
    class ToRegionAction(
       private val communityId: CommunityId
    ) : RegionDirections() {
        override fun navCommand(): NavCommand =
            NavCommand.Navigate(ToStationListDirections.toStationList(this.communityId.value))
    }
}
