/*
 * Turns a navigation Bundle into typed arguments holding one required, non-null PassForm.
 * fromBundle throws on a missing key, on a PassForm type that is neither Parcelable nor
 * Serializable, and on a stored null.
 */
package pass.selection

import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

data class PassMetaSelectionFragmentArgs(
    val passForm: PassForm,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): PassMetaSelectionFragmentArgs {
            // Setting the class loader lets the Bundle find the PassForm class when it unparcels
            // the value.
            bundle.classLoader = PassMetaSelectionFragmentArgs::class.java.classLoader
            val passForm: PassForm?
            if (bundle.containsKey("passForm")) {
                if (!Parcelable::class.java.isAssignableFrom(PassForm::class.java) &&
                    !Serializable::class.java.isAssignableFrom(PassForm::class.java)
                ) {
                    throw UnsupportedOperationException(
                        PassForm::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast is to a nullable type, so a stored null reaches the check below instead
                // of failing in the cast.
                passForm = bundle.get("passForm") as PassForm?
                if (passForm == null) {
                    throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }
            return PassMetaSelectionFragmentArgs(passForm)
        }
    }
}
