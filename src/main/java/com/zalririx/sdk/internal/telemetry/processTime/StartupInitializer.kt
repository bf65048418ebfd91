package com.zalririx.sdk.internal.telemetry.processTime

import android.os.Process
import android.os.SystemClock

/**
 * Time since the process started, in milliseconds. StartupTimeProvider marks the start; before
 * that mark the start time the system reports for the process is used.
 */
internal object StartupInitializer {
    @Volatile
    private var processStartElapsed: Long? = null

    fun onProcessStart() {
        processStartElapsed = SystemClock.elapsedRealtime()
    }

    fun currentProcessTime(): Long =
        SystemClock.elapsedRealtime() - (processStartElapsed ?: Process.getStartElapsedRealtime())

    fun get(): Long = currentProcessTime()
}
