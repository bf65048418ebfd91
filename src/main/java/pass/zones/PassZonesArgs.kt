/*
 * Turns a navigation argument Bundle into a typed PassForm plus a Zone array. fromBundle throws
 * when either key is absent or null, and it copies the parcelable array into a Zone array. equals,
 * hashCode and toString treat the zones by content.
 */
package pass.zones

import android.os.Bundle
import android.os.Parcelable
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.Zone
import java.io.Serializable
import androidx.navigation.NavArgs

class PassZonesArgs(
    val passForm: PassForm,
    val zones: Array<Zone>,
) : NavArgs {
    /**
     * Arrays compare by identity with ==, so contentEquals is needed for equal zone lists to make
     * two argument sets equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassZonesArgs) return false
        if (passForm != other.passForm) return false
        if (!zones.contentEquals(other.zones)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passForm.hashCode()
        // contentHashCode keeps the hash consistent with the content-based equals.
        result = 31 * result + zones.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "PassZonesFragmentArgs(passForm=$passForm, zones=${zones.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PassZonesArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's
            // Parcelable types.
            bundle.classLoader = PassZonesArgs::class.java.classLoader
            val __passForm: PassForm?
            if (bundle.containsKey("passForm")) {
                // This runtime check on PassForm's class throws UnsupportedOperationException when
                // it can't live in a Bundle.
                if (Parcelable::class.java.isAssignableFrom(PassForm::class.java) || Serializable::class.java.isAssignableFrom(
                        PassForm::class.java
                    )
                ) {
                    __passForm = bundle.get("passForm") as PassForm?
                    if (__passForm == null) {
                        throw IllegalArgumentException("Argument \"passForm\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${PassForm::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passForm\" is missing and does not have an android:defaultValue")
            }

            val __zones: Array<Zone>?
            if (bundle.containsKey("zones")) {
                // The returned array's runtime type is Parcelable[], which can't be cast to
                // Array<Zone> whole, so it is copied element by element. Three parcelables give a
                // Zone array of size 3, and any non-Zone element throws ClassCastException.
                val zonesArray = bundle.getParcelableArray("zones")
                __zones = if (zonesArray != null) {
                    Array(zonesArray.size) { zonesArray[it] as Zone }
                } else
                    null

                if (__zones == null) {
                    throw IllegalArgumentException("Argument \"zones\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zones\" is missing and does not have an android:defaultValue")
            }
            return PassZonesArgs(passForm = __passForm, zones = __zones)
        }
    }
}
