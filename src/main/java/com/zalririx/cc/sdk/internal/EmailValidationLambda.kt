/*
 * Predicate that reports whether a string is a valid email address, as judged by EmailValidator.
 */
package com.zalririx.cc.sdk.internal

import com.zalririx.sdk.api.utils.EmailValidator

internal object EmailValidationLambda : (String) -> Boolean {
    override fun invoke(it: String) = EmailValidator.isValidEmailAddress(it)
}
