/*
 * Supplies a timezone ID as a string to callers that need a zone.
 */
package com.zalririx.sdk.internal.services.clock

interface TimezoneProvider {
    fun getTimezoneId(): String
}
