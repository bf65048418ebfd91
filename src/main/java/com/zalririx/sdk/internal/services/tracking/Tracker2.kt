package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

/**
 * The tracker as the SDK sees it: the public view plus the settings that its client options give.
 */
internal interface Tracker2 : Tracker {
    fun getDravaTraTimer(): Duration

    fun isBeOutEnabled(): Boolean

    fun getSyncInterval(): Duration

    fun getBackgroundHighAccuracyStrategyName(): BackgroundHighAccuracyStrategyName

    fun getBeOutPollingInterval(): Duration
}
