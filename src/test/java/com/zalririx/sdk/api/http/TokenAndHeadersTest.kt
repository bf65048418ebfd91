/*
 * Checks that TokenAndHeaders accepts only its known custom header names, matched
 * case-sensitively: "channel" passes, while "Channel" throws IllegalArgumentException.
 */
package com.zalririx.sdk.api.http

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TokenAndHeadersTest {
    @Test
    fun onlyTheKnownCustomHeadersAreAccepted() {
        val headers = TokenAndHeaders("t", mapOf("channel" to "app", "x-ts-supportid" to "42"))
        assertEquals("app", headers.headers["channel"])
        assertThrows(IllegalArgumentException::class.java) {
            TokenAndHeaders("t", mapOf("Channel" to "app"))
        }
    }
}
