/*
 * Tracker client option that holds a checkout warning interval. toString writes it as the option
 * name and whole milliseconds, and fromString reads it back.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal data class CheckoutWarningIntervalClientOption(
    val checkoutWarningInterval: Duration
) : TrackerClientOption(TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL) {
    companion object {
        const val TAG = "CheckoutWarningIntervalClientOption"

        fun fromString(trackerClientOptionString: String): CheckoutWarningIntervalClientOption? {
            // Only the text after the first colon is parsed, as an Int of milliseconds, so
            // "x:3000" gives 3000 ms. Non-numeric text, a missing colon or an out-of-range value
            // gives null. Zero and negative values pass.
            val intervalMillis = trackerClientOptionString.split(':', limit = 2).getOrNull(1)?.toIntOrNull()
            return intervalMillis?.milliseconds?.let { CheckoutWarningIntervalClientOption(it) }
        }
    }

    override fun toString(): String {
        return "$optionName:${checkoutWarningInterval.inWholeMilliseconds}"
    }
}
