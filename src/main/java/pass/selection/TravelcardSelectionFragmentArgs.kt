/*
 * Turns a navigation Bundle into typed arguments for travelcard selection: a communityId that may
 * be null and a required PassHolderUiModel. fromBundle reads the two keys in order. It throws when
 * either key is missing, when PassHolderUiModel is neither Parcelable nor Serializable, or when
 * the stored holder is null.
 */
package pass.selection

import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.pass.ui.model.PassHolderUiModel
import java.io.Serializable

data class TravelcardSelectionFragmentArgs(
    val communityId: String?,
    val passHolder: PassHolderUiModel,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): TravelcardSelectionFragmentArgs {
            bundle.classLoader = TravelcardSelectionFragmentArgs::class.java.classLoader
            val communityId: String?
            if (bundle.containsKey("communityId")) {
                // The key must be present, but its value may be null, and that null passes
                // straight into the nullable communityId.
                communityId = bundle.getString("communityId")
            } else {
                throw IllegalArgumentException("Required argument \"communityId\" is missing and does not have an android:defaultValue")
            }
            val passHolder: PassHolderUiModel?
            if (bundle.containsKey("passHolder")) {
                if (!Parcelable::class.java.isAssignableFrom(PassHolderUiModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PassHolderUiModel::class.java)
                ) {
                    throw UnsupportedOperationException(
                        PassHolderUiModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Reading through a nullable cast lets a stored null reach the explicit check
                // below and its clearer message.
                passHolder = bundle.get("passHolder") as PassHolderUiModel?
                if (passHolder == null) {
                    throw IllegalArgumentException("Argument \"passHolder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passHolder\" is missing and does not have an android:defaultValue")
            }
            return TravelcardSelectionFragmentArgs(communityId, passHolder)
        }
    }
}
