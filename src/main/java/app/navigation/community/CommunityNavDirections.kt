/*
 * Describes a back navigation whose destination and single argument depend on how many community
 * ids it holds. More than one id targets regionListFragment with a string-array argument
 * "communityIds". Zero or one id targets stationListFragment with a string argument "communityId".
 */
package app.navigation.community

import androidx.navigation.NavArgument
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navOptions
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.androidkit.R

internal class CommunityNavDirections(private val communityIds: Array<String>) :
    ResultNavigator() {
    override fun navCommand() = NavCommand.Back

    override val options: NavOptions = navOptions { }

    fun toArguments(): Map<String, Any> {
        val hasMultipleCommunities = hasMultipleCommunities()
        // For example, ["a","b"] gives StringArrayType with the whole array, ["a"] gives
        // StringType with "a", and an empty array gives StringType with "".
        val (argType, stringifiedCommunityIds) = if (hasMultipleCommunities) {
            NavType.StringArrayType to communityIds
        } else {
            NavType.StringType to (communityIds.firstOrNull() ?: "")
        }

        return mapOf(
            (if (hasMultipleCommunities) "communityIds" else "communityId") to NavArgument.Builder()
                .setType(argType)
                .setIsNullable(false)
                .setDefaultValue(stringifiedCommunityIds)
                .build()
        )
    }

    val destinationId: Int
        get() = if (hasMultipleCommunities()) {
            R.id.regionListFragment
        } else {
            R.id.stationListFragment
        }

    /**
     * Both toArguments and destinationId use this test, so the argument name and the destination
     * always agree.
     */
    private fun hasMultipleCommunities() = communityIds.size > 1

    companion object
}
