package com.zalririx.sdk.api.domains.user

/**
 * A token that authorizes the SDK's calls on behalf of the user.
 */
interface ZalririxAuthorizationToken {
    fun value(): String
}
