/*
 * Holds the single navigation argument for the region details screen and rebuilds it from a
 * Bundle, rejecting a missing or null communityId with IllegalArgumentException.
 */
package app.region.details

import android.os.Bundle
import androidx.navigation.NavArgs

public data class RegionDetailsFragmentArgs(
    public val communityId: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RegionDetailsFragmentArgs {
            // The bundle's class loader is set before any read, so unparcelling uses this class's
            // loader.
            bundle.setClassLoader(RegionDetailsFragmentArgs::class.java.classLoader)
            return RegionDetailsFragmentArgs(
                communityId = if (bundle.containsKey("communityId")) {
                    // A present key mapped to null, such as putString("communityId", null), fails
                    // here rather than yielding a null id.
                    bundle.getString("communityId") ?: throw IllegalArgumentException("Argument \"communityId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
