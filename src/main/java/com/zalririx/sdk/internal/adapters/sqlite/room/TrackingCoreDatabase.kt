/*
 * Declares the tracking-core database as an abstract tda subclass with one accessor for each of
 * four DAOs. TrackingCoreDatabase_Impl implements each accessor with a cached instance.
 */
package com.zalririx.sdk.internal.adapters.sqlite.room

import com.zalririx.sdk.internal.DeviceEventDao
import com.zalririx.sdk.internal.LocalTrackingEventDao
import com.zalririx.sdk.internal.TravelReadinessDao
import com.zalririx.sdk.internal.UserSessionDao
import unnamed.tda

/**
 * The protected hooks that TrackingCoreDatabase_Impl overrides are declared in tda or one of its
 * ancestors.
 */
internal abstract class TrackingCoreDatabase : tda() {
    internal abstract fun deviceEventDao(): DeviceEventDao
    internal abstract fun userSessionDao(): UserSessionDao
    internal abstract fun travelReadinessDao(): TravelReadinessDao
    internal abstract fun localTrackingEventDao(): LocalTrackingEventDao
}
