package com.zalririx.sdk.internal.domains.trackerclientoptions

/**
 * Extension properties that check an option set for the two bibo marker objects. Bibo mode is on
 * when either marker is present.
 */
internal val Set<TrackerClientOption>.biboDataCollectionEnabled: Boolean
    get() = filterIsInstance<BiboDataCollectionTrackerClientOption>()
        .firstOrNull() != null

private val Set<TrackerClientOption>.biboMtpEnabled: Boolean
    get() = filterIsInstance<BiboMtpTrackerClientOption>()
        .firstOrNull() != null

internal val Set<TrackerClientOption>.shouldRunInBiboMode: Boolean
    get() = biboMtpEnabled || biboDataCollectionEnabled
