package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * A flag option: present or not, with no value.
 */
internal object CheckoutWarningIgnoredTrackerClientOption : TrackerClientOption(TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED)
