/*
 * Rebuilds the legacy screen's navigation arguments from a Bundle, where passForm is the only
 * argument and is required. A missing key or a null value throws IllegalArgumentException instead
 * of producing args.
 */
package calsara.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalririx.pass.ui.model.PassForm
import java.io.Serializable

data class LegacyCalsaRaFragmentArgs(
    val passForm: PassForm,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyCalsaRaFragmentArgs {
            // Set before reading so the bundle unmarshals PassForm with this class's loader.
            bundle.classLoader = LegacyCalsaRaFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("passForm")) {
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }
            // Depends only on the PassForm type; the bundle is read only in the first branch.
            val passFormValue = if (Parcelable::class.java.isAssignableFrom(PassForm::class.java) ||
                Serializable::class.java.isAssignableFrom(PassForm::class.java)) {
                bundle.get("passForm") as PassForm? ?: throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(PassForm::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return LegacyCalsaRaFragmentArgs(passFormValue)
        }
    }

}
