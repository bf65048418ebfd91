/*
 * Holds the two navigation arguments the email PIN verification step needs, an email address and a
 * token template string, and rebuilds them from either a Bundle or a SavedStateHandle. Both
 * factories keep the same rule: each key must be present and must hold a non-null String, or an
 * IllegalArgumentException naming that argument is thrown. Equality, hashing and toString all work
 * on the values of the two fields.
 */
package app.login.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Immutable value holder implementing NavArgs; both fields are non-null Strings.
 */
class EmailPinVerificationFragmentArgs(
    val email: String,
    val tokenTemplate: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailPinVerificationFragmentArgs {
            // Set before the first read so any parcelled contents of the bundle are unpacked with
            // this class's loader.
            bundle.classLoader = EmailPinVerificationFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null fail with different messages, so a crash log
            // shows which case happened. The same two checks are repeated for tokenTemplate below.
            val email =
                if (bundle.containsKey("email")) {
                    bundle.getString("email")
                        ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
                }
            val tokenTemplate =
                if (bundle.containsKey("tokenTemplate")) {
                    bundle.getString("tokenTemplate")
                        ?: throw IllegalArgumentException("Argument \"tokenTemplate\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"tokenTemplate\" is missing and does not have an android:defaultValue")
                }
            return EmailPinVerificationFragmentArgs(email, tokenTemplate)
        }

        /**
         * Same contract as fromBundle, for arguments that reach a ViewModel through its
         * SavedStateHandle. Presence is checked with contains first because get returns null both
         * for an absent key and for a stored null, so the two cases could not be told apart
         * otherwise.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailPinVerificationFragmentArgs {
            if (!savedStateHandle.contains("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = savedStateHandle.get<String?>("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("tokenTemplate")) {
                throw IllegalArgumentException("Required argument \"tokenTemplate\" is missing and does not have an android:defaultValue")
            }
            val tokenTemplate = savedStateHandle.get<String?>("tokenTemplate")
                ?: throw IllegalArgumentException("Argument \"tokenTemplate\" is marked as non-null but was passed a null value")
            return EmailPinVerificationFragmentArgs(email, tokenTemplate)
        }
    }

    /**
     * Compares both fields by value, so two instances built from the same bundle are equal even
     * though they are different objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailPinVerificationFragmentArgs) return false
        if (email != other.email) return false
        if (tokenTemplate != other.tokenTemplate) return false
        return true
    }

    /**
     * Combines the two string hashes with the multiplier 31 and stays consistent with equals:
     * equal email and tokenTemplate always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + tokenTemplate.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmailPinVerificationFragmentArgs(" +
            "email=" + email + ", " +
            "tokenTemplate=" + tokenTemplate +
            ")"
    }
}
