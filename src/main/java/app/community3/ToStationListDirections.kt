/*
 * Builds the navigation target for the station list. The factory returns a private data class
 * whose action and destination ids are both R.id.toStationList. Each call to its state bundle
 * creates a new Bundle holding the community id under "communityId".
 */
package app.community3

import app.navigation.state.BundledDestination
import android.os.Bundle
import com.zalririx.androidkit.R

/**
 * util class to create navigation arguments to a destination
 */
internal abstract class ToStationListDirections {
    companion object {

        fun toStationList(communityId: String): BundledDestination {
            return ToStationList(communityId)
        }

    }

    private data class ToStationList
        (private val communityId: String) : BundledDestination {
        override val actionId: Int = R.id.toStationList

        override fun getDestinationId(): Int = actionId

        override fun getStateBundle(): Bundle {
            val bundlex = Bundle()
            bundlex.putString("communityId", this.communityId)
            return bundlex
        }
    }
}
