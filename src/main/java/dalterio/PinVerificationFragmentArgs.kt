/*
 * Carries the three navigation arguments for the PIN verification fragment and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factories require phoneNumber and tokenTemplate to
 * be present and non-null, throwing IllegalArgumentException otherwise. When phoneNumberUpdateOnly
 * is absent, both default it to false. Equality and hashing cover all three fields, so two
 * instances with the same values compare equal.
 */
package dalterio

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

class PinVerificationFragmentArgs(
    val phoneNumber: String,
    val tokenTemplate: String,
    val phoneNumberUpdateOnly: Boolean
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PinVerificationFragmentArgs) {
            return false
        }
        if (this.phoneNumber != other.phoneNumber) {
            return false
        }
        if (this.tokenTemplate != other.tokenTemplate) {
            return false
        }
        return this.phoneNumberUpdateOnly == other.phoneNumberUpdateOnly
    }

    override fun hashCode(): Int {
        // Worked form: (h(phone) * 31 + h(token)) * 31 + h(flag), where Boolean.hashCode is 1231
        // for true and 1237 for false; Int overflow wraps without error.
        return (((this.phoneNumber.hashCode() * 31) + this.tokenTemplate.hashCode()) * 31) + this.phoneNumberUpdateOnly.hashCode()
    }

    override fun toString(): String {
        return "DalteRioPinVerificationFragmentArgs(phoneNumber=" + this.phoneNumber + ", tokenTemplate=" + this.tokenTemplate + ", phoneNumberUpdateOnly=" + this.phoneNumberUpdateOnly + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinVerificationFragmentArgs {
            // Sets the bundle's class loader before any read, so that values needing class lookup
            // are unparcelled with this class's loader.
            bundle.classLoader = PinVerificationFragmentArgs::class.java.getClassLoader()
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            } else {
                // containsKey only proves the key exists, and a stored null would still pass it,
                // so the value is checked for null separately.
                val string: String? = bundle.getString("phoneNumber")
                return if (string == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("tokenTemplate")) {
                    throw IllegalArgumentException("Required argument \"tokenTemplate\" is missing and does not have an android:defaultValue")
                } else {
                    val string2: String? = bundle.getString("tokenTemplate")
                    return if (string2 == null) {
                        throw IllegalArgumentException("Argument \"tokenTemplate\" is marked as non-null but was passed a null value.")
                    } else {
                        // A missing flag becomes false; getBoolean also returns false if the key
                        // holds a value of another type.
                        val z: Boolean = if (bundle.containsKey("phoneNumberUpdateOnly")) bundle.getBoolean("phoneNumberUpdateOnly") else false
                        return PinVerificationFragmentArgs(string, string2, z)
                    }
                }
            }
        }

        /**
         * Applies the same checks in the same order as fromBundle but without the class loader
         * step. Unlike fromBundle, a phoneNumberUpdateOnly key that is present but holds null
         * throws instead of falling back to false.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinVerificationFragmentArgs {
            if (!savedStateHandle.contains("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val str = savedStateHandle.get<String>("phoneNumber")
                ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("tokenTemplate")) {
                throw IllegalArgumentException("Required argument \"tokenTemplate\" is missing and does not have an android:defaultValue")
            }
            val str2 = savedStateHandle.get<String>("tokenTemplate")
                ?: throw IllegalArgumentException("Argument \"tokenTemplate\" is marked as non-null but was passed a null value")
            return PinVerificationFragmentArgs(
                str,
                str2,
                if (savedStateHandle.contains("phoneNumberUpdateOnly")) {
                    savedStateHandle.get<Boolean>("phoneNumberUpdateOnly")
                        ?: throw IllegalArgumentException("Argument \"phoneNumberUpdateOnly\" of type boolean does not support null values")
                } else {
                    false
                }
            )
        }
    }
}
