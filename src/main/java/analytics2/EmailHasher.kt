package analytics2

import kotlin.text.Charsets
import app.analytics3.checkValue
import java.security.MessageDigest

/**
 * Utility class to create salted unique-hash for email addresses.
 */
class EmailHasher {

    /**
     * One digest per instance is reused across calls, so calls on the same instance must not run
     * concurrently.
     */
    private val digest =  MessageDigest.getInstance("SHA-256")

    /**
     * Hashes email address together with fixed salt.
     */
    fun hashEmail(email: String): String {
        // The salt is appended after the email, so the same address always gives the same hash.
        val hashByteArray = digest.digest((email + SALT).toByteArray(Charsets.UTF_8))
        var s = ""
        hashByteArray.forEach {
            // Two lowercase hex digits per byte, so the 32-byte SHA-256 result becomes 64
            // characters.
            s += String.format("%02x", it)
        }
        return checkValue(s)
    }

    private companion object {
        private const val SALT = "/analytics"
    }
}
