/*
 * Rebuilds the fragment's single required PassForm argument from a navigation Bundle. It reads the
 * "passForm" key and throws instead of returning args when the key is missing, holds null, or
 * PassForm is neither Parcelable nor Serializable.
 */
package pass.halffare

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

data class HalfFarePassFragmentArgs(
    val passForm: PassForm
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): HalfFarePassFragmentArgs {
            val argPassForm: PassForm
            // The bundle gets this class's loader before get is called, so the stored object can
            // be recreated with classes visible to this module.
            bundle.classLoader = HalfFarePassFragmentArgs::class.java.classLoader
            if (bundle.containsKey("passForm")) {
                if (Parcelable::class.java.isAssignableFrom(PassForm::class.java) || Serializable::class.java.isAssignableFrom(PassForm::class.java)) {
                    // A present key holding null throws IllegalArgumentException, the same
                    // exception type as a missing key.
                    argPassForm = bundle.get("passForm") as PassForm?
                        ?: throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PassForm::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default, so an absent key always fails here.
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }
            return HalfFarePassFragmentArgs(argPassForm)
        }
    }
}
