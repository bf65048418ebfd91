/*
 * Holds the community id strings for the region list screen and rebuilds them from a Bundle. It
 * throws when the key is absent or holds null. Equality, hashing and toString use the array's
 * contents, so two instances built from equal arrays are equal.
 */
package app.community3

import androidx.navigation.NavArgs
import android.os.Bundle

/**
 * Arguments of the region list screen, read from a [Bundle].
 */
class RegionListFragmentArgs(val communityIds: Array<String>) : NavArgs {


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegionListFragmentArgs {
            bundle.setClassLoader(RegionListFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("communityIds")) {
                val communityIds = bundle.getStringArray("communityIds")
                    ?: throw IllegalArgumentException("Argument \"communityIds\" is marked as non-null but was passed a null value.")
                return RegionListFragmentArgs(communityIds)
            } else {
                throw IllegalArgumentException("Required argument \"communityIds\" is missing and does not have an android:defaultValue")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionListFragmentArgs) return false
        // Arrays compare by reference, so two separate arrayOf("a") instances match only through
        // contentEquals.
        if (!communityIds.contentEquals(other.communityIds)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return communityIds.contentHashCode()
    }

    override fun toString(): String {
        return "RegionListFragmentArgs(communityIds=${communityIds.contentToString()})"
    }
}
