/*
 * Declares a second abstract tda database with three accessors, for the telemetry, tracking-event
 * and local-tracker DAOs. ZalririxDatabase_Impl implements them lazily.
 */
package com.zalririx.sdk.internal.adapters.sqlite.room

import com.zalririx.sdk.internal.LocalTrackerDao
import com.zalririx.sdk.internal.TelemetryEventDao
import com.zalririx.sdk.internal.TrackingEventDao
import unnamed.tda

internal abstract class ZalririxDatabase : tda() {
    internal abstract fun telemetryEventDao(): TelemetryEventDao
    internal abstract fun trackingEventDao(): TrackingEventDao
    internal abstract fun localTrackerDao(): LocalTrackerDao
}
