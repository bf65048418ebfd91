/*
 * Reads the required "communityId" string out of a navigation Bundle into a typed argument holder,
 * and fails fast when the value is absent or null.
 */
package station.selector

import android.os.Bundle
import androidx.navigation.NavArgs

data class StationListFragmentArgs(
  val communityId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StationListFragmentArgs {
      bundle.classLoader = StationListFragmentArgs::class.java.classLoader
      val __communityId : String?
      if (bundle.containsKey("communityId")) {
        __communityId = bundle.getString("communityId")
        if (__communityId == null) {
          throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
      }
      return StationListFragmentArgs(__communityId)
    }
  }
}
