package com.zalririx.sdk.internal.services.monitor

/**
 * Marker for the listeners that a [MonitorRegistry] routes to the monitor of their kind.
 */
interface MonitorListener
