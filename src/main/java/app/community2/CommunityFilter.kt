package app.community2

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class CommunityFilter : ResultNavigator() {

    /**
     * Applying this filter returns to the previous screen.
     */
    class CommunityIdsFilter(val communityIds: List<CommunityId>) : CommunityFilter() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

}
