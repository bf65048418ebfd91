package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * A flag option: present or not, with no value.
 */
internal object BeOutEnabledClientOption : TrackerClientOption(TrackerClientOption.OptionName.BE_OUT_ENABLED)
