/*
 * Tracker client option that carries a background high-accuracy strategy name. toString writes it
 * as the option name, a colon and the strategy, and fromString parses that form back.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal data class BackgroundHighAccuracyTrackerClientOption(
    val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName
) : TrackerClientOption(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY) {
    override fun toString(): String {
        return "$optionName:$highAccuracyStrategyName"
    }

    companion object {
        /**
         * Only the text after the first colon is read, and the option-name prefix is not checked.
         * Input with no colon gives null. A strategy that does not exactly match an enum constant
         * makes valueOf throw, which also gives null.
         */
        fun fromString(trackerClientOptionString: String): BackgroundHighAccuracyTrackerClientOption? {
            return try {
                val parts = trackerClientOptionString.split(":", limit = 2)
                if (parts.size == 2) {
                    val highAccuracyStrategyName =
                        BackgroundHighAccuracyStrategyName.valueOf(parts[1])
                    BackgroundHighAccuracyTrackerClientOption(highAccuracyStrategyName)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
