package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * A flag option: present or not, with no value.
 */
internal object ProcessedMotionDataTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.PROCESSED_MOTION_DATA)
