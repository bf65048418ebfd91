/*
 * Reports the time zone ID of Calendar's default instance.
 */
package com.zalririx.sdk.internal.services.clock

import java.util.Calendar

internal class SystemTimezoneProvider : TimezoneProvider {
    override fun getTimezoneId(): String {
        return Calendar.getInstance().timeZone.id
    }
}
