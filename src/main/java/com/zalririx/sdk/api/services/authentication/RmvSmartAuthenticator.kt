package com.zalririx.sdk.api.services.authentication

/**
 * Signs a user in with an RMV smart token.
 */
interface RmvSmartAuthenticator {
    interface Listener {
        fun onRequesting(rmvSmartToken: RmvSmartToken)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }
}
