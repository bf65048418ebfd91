package app.community3

import androidx.navigation.NavDirections
import android.os.Bundle
import com.zalririx.androidkit.R

/**
 * util class to create navigation arguments to a destination
 */
internal abstract class ToStationListDirections {
    companion object {

        fun toStationList(communityId: String): NavDirections {
            return ToStationList(communityId)
        }

    }

    private data class ToStationList
        (private val communityId: String) : NavDirections {
        // Paired with a bundle holding the id under "communityId"; the destination must read that
        // key.
        private val actionId: Int = R.id.toStationList

        override fun d(): Int = actionId

        override fun c(): Bundle {
            // A new bundle on every call, holding only communityId.
            val bundlex = Bundle()
            bundlex.putString("communityId", this.communityId)
            return bundlex
        }
    }
}
