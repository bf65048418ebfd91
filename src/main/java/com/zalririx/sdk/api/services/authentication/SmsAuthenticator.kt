package com.zalririx.sdk.api.services.authentication

/**
 * Signs a user in with a code sent by SMS to their phone.
 */
interface SmsAuthenticator {
    fun sendAuthRequest(smsCode: SmsCode)

    interface PhoneNumber {
        fun value(): String
    }

    interface SmsCode {
        fun value(): String
    }

    interface Listener {
        fun onRequesting(phoneNumber: PhoneNumber)
        fun onAwaitingCode(retry: Boolean)
        fun onValidatingCode(smsCode: SmsCode)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
