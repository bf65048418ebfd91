/*
 * Wraps an SMS code, passing it to ArgumentValidator's requireLength with bounds 1 and 10 on
 * construction; value() returns it unchanged.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.utils.ArgumentValidator

data class SmsCodeRest(
    private val value: String
) : SmsAuthenticator.SmsCode {

    init {
        ArgumentValidator.INSTANCE.requireLength(value, 1, 10)
    }

    override fun value() = value

    companion object
}
