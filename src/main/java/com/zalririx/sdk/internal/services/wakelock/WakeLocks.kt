/*
 * Keeps partial wake locks by tag. acquire builds a lock through a replaceable factory, stores it
 * under its tag and takes it with a 15000 ms timeout. release removes the lock for that tag and
 * lets it go. Both run while synchronized on this object, so the map is only changed under that
 * monitor.
 */
package com.zalririx.sdk.internal.services.wakelock

import android.content.Context
import android.os.PowerManager

internal object WakeLocks {
    /**
     * Locks that are currently assumed to be held,
     * keyed by the tag used when acquiring the lock.
     */
    private val locks: MutableMap<String, PowerManager.WakeLock> = LinkedHashMap()

    private var lockFactory: (tag: String, context: Context) -> PowerManager.WakeLock? = { tag, context ->
        createWakeLock(tag, context)
    }

    fun acquire(tag: String, context: Context) =
        synchronized(this) {
            lockFactory(tag, context)
                ?.let {
                    // A second acquire with the same tag overwrites the stored lock, so the
                    // earlier lock is then ended only by its own timeout.
                    locks[tag] = it
                    it.acquire(15000)
                }
        }

    fun release(tag: String) =
        synchronized(this) {
            locks.remove(tag)
                ?.let { it.release() }
        }

    private fun createWakeLock(tag: String, context: Context) : PowerManager.WakeLock? {
        // If the service is missing or not a PowerManager, the result is null and acquire stores
        // and acquires nothing.
        val powerManager: PowerManager? = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)
    }
}
