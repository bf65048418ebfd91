package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.JourneyTracking

/**
 * The warnings of the running tracker, as listed by [JourneyTracking.getWarnings].
 */
typealias TrackerWarning = JourneyTracking.Warning
