package com.zalririx.sdk.api.services.authentication

/**
 * The token of a CalsaRa account.
 */
interface CalsaRaToken {
    fun value(): String
}
