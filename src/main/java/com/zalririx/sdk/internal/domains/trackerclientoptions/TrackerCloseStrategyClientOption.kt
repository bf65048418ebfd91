/*
 * Wraps a tracker close strategy as a client option. toString writes it as optionName:strategy,
 * and fromString reads the strategy back from that form.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

internal data class TrackerCloseStrategyClientOption(val strategy: TrackerCloseStrategy) :
    TrackerClientOption(OptionName.TRACKER_CLOSE_STRATEGY) {
    companion object {
        fun fromString(trackerClientOptionString: String): TrackerCloseStrategyClientOption? {
            return try {
                // Only the text after the first colon is used, and the prefix is not checked.
                // "X:SDK_DRIVEN" gives SDK_DRIVEN, while "X" or "X:foo" gives null.
                val parts = trackerClientOptionString.split(":", limit = 2)
                if (parts.size == 2) {
                    return TrackerCloseStrategyClientOption(TrackerCloseStrategy.valueOf(parts[1]))
                } else {
                    null
                }
            } catch (exc: Exception) {
                null
            }
        }
    }

    override fun toString(): String {
        return "$optionName:$strategy"
    }
}
