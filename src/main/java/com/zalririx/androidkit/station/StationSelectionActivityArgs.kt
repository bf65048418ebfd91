/*
 * Holds the community id array and moves it into and out of a Bundle under the key "communityIds".
 * StationSelectionActivity uses this to pass the array through an intent extra.
 */
package com.zalririx.androidkit.station

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class StationSelectionActivityArgs(val communityIds: Array<String>) : NavArgs {

    fun toBundle(): Bundle = Bundle().also { bundle -> bundle.putStringArray("communityIds", communityIds) }

    companion object {

        @JvmStatic
        @Suppress("NAME_SHADOWING")
        fun fromBundle(bundle: Bundle): StationSelectionActivityArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = StationSelectionActivityArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException. A key that is present but holds null
            // passes this check and fails in requireNotNull below instead.
            require(bundle.containsKey("communityIds")) {
                "Required argument \"communityIds\" is missing and does not have an android:defaultValue"
            }

            return StationSelectionActivityArgs(
                requireNotNull(bundle.getStringArray("communityIds")) {
                    "Argument \"communityIds\" is marked as non-null but was passed a null value."
                },
            )
        }
    }
}
