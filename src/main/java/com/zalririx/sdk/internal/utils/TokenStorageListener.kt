package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

/**
 * Told by a TokenNotifier when its token is saved or cleared.
 */
interface TokenStorageListener {
    fun onTokenUpdated(token: ZalririxAuthorizationToken)
    fun onTokenCleared()
}
