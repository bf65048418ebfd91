/*
 * Creates navigation targets that carry a community id. toRegionDetails wraps the id in a private
 * action whose destination is R.id.toRegionDetails. That action's state bundle stores the id under
 * "communityId", the same key StationListFragmentArgs.fromBundle reads back.
 */
package station.selector

import android.os.Bundle
import app.navigation.state.BundledDestination
import com.zalririx.androidkit.R

sealed class StationListFragmentDirections {
  companion object {
    fun toRegionDetails(communityId: String): BundledDestination = ToRegionDetailsAction(communityId)
  }

  private class ToRegionDetailsAction(private val communityId: String) : BundledDestination {
    val toRegionDetailsId: Int = R.id.toRegionDetails
    override fun getStateBundle(): Bundle {
        val result = Bundle()
        result.putString("communityId", communityId)
        return result
      }

    override fun getDestinationId(): Int = toRegionDetailsId

    /**
     * Equality and hashCode depend only on communityId, so two actions built for the same id
     * compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToRegionDetailsAction) return false

      if (communityId != other.communityId) return false

      return true
    }

    override fun hashCode(): Int = communityId.hashCode()

    override fun toString(): String {
      return "ToRegionDetails(communityId=$communityId)"
    }
  }

}
