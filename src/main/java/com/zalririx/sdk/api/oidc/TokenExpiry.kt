package com.zalririx.sdk.api.oidc

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.zalririx.sdk.api.domains.Instant

/**
 * Expiration date of an access token.
 */
data class TokenExpiry internal constructor(
    val expiry: Instant,
) {
    /**
     * UTC instant converted to [Date].
     */
    fun asDate(): Date = Date(expiry.toEpochMilli())

    /**
     * Uses the JVM default time zone rather than the zone in expiry, with English day and month
     * names on any device locale.
     */
    fun asDebugString() =
        SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH)
            .format(asDate())
}
