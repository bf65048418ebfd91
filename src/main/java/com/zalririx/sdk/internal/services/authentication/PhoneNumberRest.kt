/*
 * Holds a phone number normalized when built, so value() returns the normalized form rather than
 * the raw input.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber
import result.HttpCallResult

data class PhoneNumberRest(
    private var value: String
) : SmsAuthenticator.PhoneNumber {

    init {
        when (val result = normalizeAndValidatePhoneNumber(value)) {
            is HttpCallResult.Success -> {
                this.value = result.value
            }
            is HttpCallResult.Failure -> {
                // Invalid input throws the failure's value, so no instance holds an unvalidated
                // number.
                throw result.value
            }
        }
    }

    override fun value() = value
}
