package com.zalririx.sdk.api.utils

import android.util.Patterns

/**
 * Tells whether a text has the form of an e-mail address.
 */
object EmailValidator {
    @JvmStatic
    fun isValidEmailAddress(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
