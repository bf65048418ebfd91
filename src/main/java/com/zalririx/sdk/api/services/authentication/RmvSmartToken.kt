package com.zalririx.sdk.api.services.authentication

/**
 * The token of an RMV smart account.
 */
interface RmvSmartToken {
    fun value(): String
}
