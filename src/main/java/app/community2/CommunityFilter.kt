/*
 * Wraps a list of community ids as a navigation result, and its navCommand always answers
 * NavCommand.Back.
 */
package app.community2

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.common.domain.model.CommunityId

sealed class CommunityFilter : ResultNavigator() {

    class CommunityIdsFilter(val communityIds: List<CommunityId>) : CommunityFilter() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

}
