package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking

/**
 * The journey warning of a compatibility level: an outdated client can still track, but is warned
 * ([JourneyTracking.Warning.OldClient]); the other levels warn of nothing (UNSUPPORTED blocks
 * tracking through [CompatibilityRest.toNotReadyReason] instead).
 */
fun CompatibilityRest.toWarning(): JourneyTracking.Warning? =
    when (this) {
        CompatibilityRest.OLD -> JourneyTracking.Warning.OldClient
        else -> null
    }
