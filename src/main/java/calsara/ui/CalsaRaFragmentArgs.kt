/*
 * Rebuilds navigation arguments from a Bundle. passForm is required and must be non-null, while
 * fromRegistration is optional and falls back to false. A missing or null passForm throws
 * IllegalArgumentException instead of producing args.
 */
package calsara.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

data class CalsaRaFragmentArgs(
    val passForm: PassForm,
    val fromRegistration: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalsaRaFragmentArgs {
            // The class loader is set before any read, so a PassForm stored as Parcelable or
            // Serializable can be unmarshalled.
            bundle.classLoader = CalsaRaFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("passForm")) {
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the PassForm type, not on the bundle's contents.
            val passFormValue = if (Parcelable::class.java.isAssignableFrom(PassForm::class.java) ||
                Serializable::class.java.isAssignableFrom(PassForm::class.java)) {
                bundle.get("passForm") as PassForm? ?: throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(PassForm::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A bundle without the key yields false; one with the key yields its stored Boolean.
            val fromRegistrationValue = if (bundle.containsKey("fromRegistration")) {
                bundle.getBoolean("fromRegistration")
            } else {
                false
            }
            return CalsaRaFragmentArgs(passFormValue, fromRegistrationValue)
        }
    }

}
