package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Option with no value; only its presence in an option set matters.
 */
internal object BiboDataCollectionTrackerClientOption :
    TrackerClientOption(TrackerClientOption.OptionName.BIBO_DATA_COLLECTION)
