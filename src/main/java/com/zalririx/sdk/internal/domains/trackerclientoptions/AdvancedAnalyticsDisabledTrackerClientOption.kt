package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * A flag option: present or not, with no value.
 */
internal object AdvancedAnalyticsDisabledTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED)
