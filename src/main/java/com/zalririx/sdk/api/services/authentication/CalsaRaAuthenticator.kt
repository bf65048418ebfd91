package com.zalririx.sdk.api.services.authentication

/**
 * Signs a user in with a CalsaRa token.
 */
interface CalsaRaAuthenticator {
    interface Listener {
        fun onRequesting(calsaRaToken: CalsaRaToken)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
