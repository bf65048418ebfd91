package com.zalririx.sdk.internal.services.clock

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.InfoHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.services.ServerClock
import kotlin.math.abs

/**
 * Implementation of [ServerClock]
 *
 * @param infoHttpAdapter the http adapter to request time to server
 */
internal open class ServerClockImpl internal constructor(
    private val infoHttpAdapter: InfoHttpAdapter
) : ServerClock {

    /**
     * True while a getInfo request is pending, so requestServerTime never starts a second one.
     */
    private var synced = false

    // when it was synced
    private var elapsedAtSync: Duration? = null

    // server time
    private var serverTime: Instant? = null

    // offset between server and device time
    private var offset: Duration? = null

    // shared state guard for internal vars
    private val lock = Any()

    init {
        Log.d(TAG, "init hashCode=${hashCode()}")
    }

    /**
     * Current server clock time
     *
     * @return server time or the system clock time (if clock isn't synchronized yet)
     */
    override fun currentTime(): ServerClockTime {
        return toServerTime(elapsedRealtime())
    }

    /**
     * Whether the time has been synchronized with the server
     *
     * @return true if synchronized
     */
    override fun isSynchronized(): Boolean {
        // Both the sync point and server time must be set; they are written together in
        // setServerTime.
        return synchronized(lock) {
            val synced = elapsedAtSync != null && serverTime != null
            synced
        }
    }

    /**
     * Obtain server clock time from elapsed real time
     *
     * @param elapsedRealtimeMs real time
     * @return server time
     */
    override fun toServerTime(elapsedRealtimeMs: Duration): ServerClockTime {
        // isSynchronized takes the same lock again; JVM monitors are reentrant.
        synchronized(lock) {
            if (isSynchronized()) {
                // Uses monotonic elapsed time, so device wall-clock changes have no effect.
                // Example: synced at elapsed 5000 ms with server time T gives T + 3500 ms at
                // elapsed 8500 ms.
                val currentTime = serverTime!!.add(elapsedRealtimeMs.subtract(elapsedAtSync!!))

                return ServerClockTime(
                    source = ClockSource2.SERVER_CLOCK,
                    time = currentTime
                )
            } else {
                Log.w(TAG, "The server timestamp hasn't been initialized")

                // Before the first successful sync, device wall-clock time is returned with source
                // DEVICE_TIME.
                return ServerClockTime(
                    source = ClockSource2.DEVICE_TIME,
                    // fall back to the device time
                    time = Instant.ofEpochMilli(System.currentTimeMillis())
                )
            }
        }
    }

    /**
     * Compare a time against the server clock to determine if they are out of sync
     *
     * @param timeToCompare
     * @return true if they were out of sync, false if they were in sync
     */
    override fun isOutOfSync(timeToCompare: Instant): Boolean {
        val currentTime = currentTime()

        return when (currentTime.source) {
            ClockSource2.SERVER_CLOCK, ClockSource2.OFFSET_SERVER_CLOCK, ClockSource2.SERVER -> {
                // compare with current time
                Duration.ofMillis(abs(Duration.between(timeToCompare, currentTime.time).toMillis())) > ServerClock.outOfSyncThreshold()
            }

            // Device time always counts as out of sync, whatever timeToCompare is.
            ClockSource2.DEVICE_TIME -> true
        }
    }

    /**
     * Sets the server timestamp internally and update the point of synchronization
     *
     * @param timestamp server timestamp
     */
    @Suppress("SameParameterValue")
    private fun setServerTime(timestamp: Instant) {
        synchronized(lock) {
            serverTime = timestamp
            elapsedAtSync = elapsedRealtime()
            // The offset is updated on every sync, together with serverTime and elapsedAtSync.
            offset = Duration.between(Instant.now(), timestamp)
        }
    }

    /**
     * Last known offset of device time to server time
     *
     * @return last known offset (zero if never synchronized with a server)
     */
    override fun getOffset(): Duration = offset ?: Duration.zero()

    /**
     * Requests the time from the server.
     * It only performs a request if no request is pending
     */
    override fun requestServerTime() {
        synchronized(lock) {
            if (!synced) {
                synced = true
                infoHttpAdapter.getInfo(object : HttpCallback<InfoRest>() {
                    override fun onSuccess(info: InfoRest) {
                        synchronized(lock) {
                            Log.d(TAG, "setTimeFromServerAsync getInfo success!")
                            // Clearing the flag lets the next requestServerTime call issue a new
                            // request.
                            synced = false
                            setServerTime(info.time)
                        }
                    }

                    override fun onFailure(errorResponse: ErrorResponseInternal) {
                        // A failure leaves any previous sync state in place and allows a retry.
                        synchronized(lock) {
                            synced = false
                        }
                        Log.e(
                            TAG,
                            "setTimeFromServerAsync getInfo call couldn't be performed",
                            errorResponse.throwable
                        )
                    }
                })
            }
        }
    }

    companion object {
        private val TAG = ServerClockImpl::class.java.simpleName
    }

    /**
     * @return Duration since device boot
     */
    protected open fun elapsedRealtime(): Duration = Duration.elapsedRealtime()
}
