/*
 * Turns one option string into its typed TrackerClientOption by testing the string against each
 * option key in turn and handing it to the matching type's parser, or returning the matching
 * value-less object. Unrecognised strings give null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

object TrackerClientOptionFactory {
    /**
     * The first matching branch wins and later branches are never tried, so if a type's parser
     * rejects the value, e.g. "heartbeatInterval:abc", the result is null even though the key
     * matched; "heartbeatInterval:15000" gives a 15-second option.
     */
    fun fromString(trackerClientOptionString: String): TrackerClientOption? = when {
        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.SYNC_INTERVAL.toString()) ->
            SyncIntervalTrackerClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.SYNC_BATCH_SIZE.toString()) ->
            EventBatchSizeTrackerClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY.toString()) ->
            BackgroundHighAccuracyTrackerClientOption.fromString(trackerClientOptionString)

        // These two flags need the whole string to equal the key, so "advancedAnalyticsDisabled:x"
        // does not match them; the other value-less options below use startsWith and ignore any
        // suffix.
        trackerClientOptionString.equals(TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED.toString()) ->
            CheckoutWarningIgnoredTrackerClientOption

        trackerClientOptionString.equals(TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED.toString()) ->
            AdvancedAnalyticsDisabledTrackerClientOption

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL.toString()) ->
            CheckoutWarningIntervalClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.HEARTBEAT_INTERVAL.toString()) ->
            HeartbeatIntervalClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.TRACKING_IDLE_TIMER.toString()) ->
            DravaTraTimerClientOption.fromString(trackerClientOptionString)

        // Because this is a prefix match, any string starting with "beOutEnabled" returns this
        // object whatever follows.
        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BE_OUT_ENABLED.toString()) ->
            BeOutEnabledClientOption

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL.toString()) ->
            BeOutPollingIntervalTrackerClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA.toString()) ->
            ProcessedMotionDataTrackerClientOption

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY.toString()) ->
            PositionProviderStrategyClientOption.fromString(trackerClientOptionString)

        // The value after the colon is read as whole milliseconds, the same format its toString
        // writes.
        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.TRACKING_FRAGMENT_MARGIN.toString()) ->
            TrackingFragmentMarginTrackerClientOption.fromString(trackerClientOptionString)

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BIBO_MTP.toString()) ->
            BiboMtpTrackerClientOption

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.BIBO_DATA_COLLECTION.toString()) ->
            BiboDataCollectionTrackerClientOption

        trackerClientOptionString.startsWith(TrackerClientOption.OptionName.PAYLOAD_COMPRESSION_ENABLED.toString()) ->
            PayloadCompressionEnabledTrackerClientOption

        else -> null
    }
}
