package com.zalririx.sdk.internal.services.motionData.utils

import android.hardware.SensorEvent

class SensorEventThrottle(eventsPerSecond: Int) {
    /**
     * With 50 events per second this gives 20,000,000 ns between accepted events; zero throws
     * ArithmeticException here.
     */
    private val minIntervalNanos = 1_000_000_000L / eventsPerSecond
    private var lastTimestamp: Long = 0L

    // Passes an event through only if enough time has elapsed since the last accepted one, otherwise returns null
    fun filter(event: SensorEvent): SensorEvent? {
        val timestamp = event.timestamp
        return if (timestamp - lastTimestamp >= minIntervalNanos) {
            lastTimestamp = timestamp
            event
        } else {
            null
        }
    }
}
