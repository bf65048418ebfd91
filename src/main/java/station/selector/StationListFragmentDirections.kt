package station.selector

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalririx.androidkit.R

sealed class StationListFragmentDirections {
  companion object {
    fun toRegionDetails(communityId: String): NavDirections = ToRegionDetailsAction(communityId)
  }

  /**
   * Equality and hash code depend only on communityId, so two actions for the same community
   * compare equal.
   */
  private class ToRegionDetailsAction(private val communityId: String) : NavDirections {
    val toRegionDetailsId: Int = R.id.toRegionDetails
    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changing a returned bundle never alters this
        // action or later reads.
        val result = Bundle()
        result.putString("communityId", communityId)
        return result
      }

    override val actionId: Int
      get() = toRegionDetailsId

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
