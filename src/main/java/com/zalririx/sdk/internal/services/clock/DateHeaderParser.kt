/*
 * Turns date header text into a java.util.Date, throwing ParseException when the text does not
 * match the pattern.
 */
package com.zalririx.sdk.internal.services.clock

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateHeaderParser {
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDateHeader(dateFromHeader: String): Date {
        // A new formatter on each call, with English day and month names whatever the device
        // locale.
        val format = SimpleDateFormat(FORMAT, Locale.ENGLISH)
        return format.parse(dateFromHeader)
    }
    /**
     * Date header format according to RFC 822
     */
    private const val FORMAT = "EEE, dd MMM yyy HH:mm:ss z"
}
