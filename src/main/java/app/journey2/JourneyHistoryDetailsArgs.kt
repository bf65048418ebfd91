/*
 * Rebuilds the journey-details navigation argument, a single non-null journeyId, from either a
 * Bundle or a SavedStateHandle. Both factories read the same "journeyId" key and, with no default
 * value, reject a missing key and a stored null with separate IllegalArgumentException messages.
 */
package app.journey2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyHistoryDetailsArgs(val journeyId: String) : NavArgs {

    override fun toString(): String = "JourneyHistoryDetailsFragmentArgs(journeyId=$journeyId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyHistoryDetailsArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from it.
            bundle.classLoader = JourneyHistoryDetailsArgs::class.java.classLoader
            return when {
                bundle.containsKey("journeyId") -> {
                    val journeyId = bundle.getString("journeyId")
                    // A key that is present but holds null is an error of its own, reported apart
                    // from an absent key.
                    if (journeyId == null) {
                        throw IllegalArgumentException(
                                "Argument \"journeyId\" is marked as non-null " +
                                        "but was passed a null value."
                        )
                    }
                    JourneyHistoryDetailsArgs(journeyId)
                }
                else -> throw IllegalArgumentException(
                        "Required argument \"journeyId\" is missing and does " +
                                "not have an android:defaultValue"
                )
            }
        }

        /**
         * The view model calls this at construction, so a missing or null id there makes creating
         * the view model throw.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                JourneyHistoryDetailsArgs {
            return when {
                savedStateHandle.contains("journeyId") -> {
                    val journeyId = savedStateHandle.get<String?>("journeyId")
                    if (journeyId == null) {
                        throw IllegalArgumentException(
                                "Argument \"journeyId\" is marked as " +
                                        "non-null but was passed a null value"
                        )
                    }
                    JourneyHistoryDetailsArgs(journeyId)
                }
                else -> throw IllegalArgumentException(
                        "Required argument \"journeyId\" is missing and " +
                                "does not have an android:defaultValue"
                )
            }
        }
    }
}
