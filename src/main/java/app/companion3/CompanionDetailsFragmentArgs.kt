/*
 * Rebuilds the companion details screen's navigation arguments from a Bundle. fromBundle reads the
 * optional id and the required type, then either returns the data class or throws when the type
 * key is absent, holds null, or is of an unsupported class.
 */
package app.companion3

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.zalririx.common.domain.model.CompanionType
import java.io.Serializable

data class CompanionDetailsFragmentArgs(

        val travelCompanionType: CompanionType,
        val travelCompanionId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanionDetailsFragmentArgs {
            // The class loader is set first so that Parcelable or Serializable values stored in
            // the bundle can be read back as this app's classes.
            bundle.setClassLoader(CompanionDetailsFragmentArgs::class.java.classLoader)
            val __travelCompanionId : String?
            if (bundle.containsKey("travelCompanionId")) {
                __travelCompanionId = bundle.getString("travelCompanionId")
            } else {
                __travelCompanionId = null
            }
            // The type has no default, so a bundle without this key fails with
            // IllegalArgumentException.
            if (bundle.containsKey("travelCompanionType")) {
                if (Parcelable::class.java.isAssignableFrom(CompanionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompanionType::class.java)) {
                    // The nullable cast lets a stored null pass so the explicit check below
                    // rejects it, while a value of another class fails the cast.
                    val __travelCompanionType = bundle.get("travelCompanionType") as CompanionType?
                    if (__travelCompanionType == null) {
                        throw IllegalArgumentException("Argument \"travelCompanionType\" is marked as non-null but was passed a null value.")
                    }
                    return CompanionDetailsFragmentArgs(__travelCompanionType, __travelCompanionId)
                } else {
                    throw UnsupportedOperationException(CompanionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"travelCompanionType\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
