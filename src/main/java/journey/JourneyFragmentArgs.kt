/*
 * Carries the single fromCheckoutWarning navigation argument and rebuilds it from either a Bundle
 * or a SavedStateHandle. In both paths a missing key yields false. In the handle path, a key that
 * is present but holds null throws IllegalArgumentException.
 */
package journey

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyFragmentArgs(
    val fromCheckoutWarning: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyFragmentArgs {
            // The class loader is set before reading, so the bundle unpacks with this class's
            // loader.
            bundle.classLoader = JourneyFragmentArgs::class.java.classLoader
            val fromCheckoutWarning = if (bundle.containsKey("fromCheckoutWarning")) {
                // getBoolean returns false if the stored value isn't a boolean.
                bundle.getBoolean("fromCheckoutWarning")
            } else {
                false
            }
            return JourneyFragmentArgs(fromCheckoutWarning)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JourneyFragmentArgs {
            val fromCheckoutWarning : Boolean = if (savedStateHandle.contains("fromCheckoutWarning")) {
                savedStateHandle["fromCheckoutWarning"]
                    ?: throw IllegalArgumentException("Argument \"fromCheckoutWarning\" of type boolean does not support null values")
            } else {
                false
            }
            return JourneyFragmentArgs(fromCheckoutWarning)
        }
    }
}
