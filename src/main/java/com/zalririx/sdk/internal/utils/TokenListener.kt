/*
 * Callback contract notified when an authorization token is set or cleared.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

interface TokenListener {
    fun onTokenSet(token: ZalririxAuthorizationToken)
    fun onTokenUnset()
}
