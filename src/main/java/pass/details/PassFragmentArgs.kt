/*
 * Holds the required pass form navigation argument and rebuilds it from a Bundle. It rejects a
 * missing key, a null value, or a PassForm type that cannot be carried in a Bundle.
 */
package pass.details

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

data class PassFragmentArgs(
    val passForm: PassForm
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PassFragmentArgs {
            // The class loader is set before reading so that a parcelled PassForm can be
            // unmarshalled with this module's classes.
            bundle.classLoader = PassFragmentArgs::class.java.classLoader
            // Key presence is checked first, so a missing argument and an explicit null raise
            // different errors.
            if (!bundle.containsKey("passForm")) {
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }
            val passForm: PassForm?
            if (Parcelable::class.java.isAssignableFrom(PassForm::class.java) ||
                Serializable::class.java.isAssignableFrom(PassForm::class.java)
            ) {
                passForm = bundle.get("passForm") as PassForm?
                if (passForm == null) {
                    throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Reached only when PassForm is neither Parcelable nor Serializable.
                throw UnsupportedOperationException(
                    PassForm::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return PassFragmentArgs(passForm)
        }
    }
}
