/*
 * Reads the linear acceleration sensor and publishes each sample as SensorData with a
 * server-aligned timestamp. start registers a listener at a 40 ms period. Each callback passes
 * through the throttle and gets its time by anchoring the sensor's nanosecond clock to the server
 * clock. It is then pushed into a shared flow. stop unregisters the listener and pushes an end
 * marker, which completes the public data flow for its collectors.
 */
package com.zalririx.sdk.internal.services.motionData.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.motionData.domain.SensorData
import com.zalririx.sdk.internal.services.motionData.utils.SensorEventThrottle
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile

internal class SensorDataCollector(
    private val serverClock: ServerClock,
    private val context: Context
) {
    sealed interface SensorEvent2 {
        data class Data(val data: SensorData) : SensorEvent2
        data object CollectionEnded : SensorEvent2
    }

    private var sensor: Sensor? = null

    /**
     * This hot flow keeps no replay, so samples emitted while nobody collects are lost. With one
     * extra slot and DROP_OLDEST, tryEmit never fails, and a slow collector loses the oldest
     * pending sample instead of the emitter waiting.
     */
    private val events = MutableSharedFlow<SensorEvent2>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Completes once collection has ended
    val data =
        events.takeWhile { it !is SensorEvent2.CollectionEnded }
            .map { (it as SensorEvent2.Data).data }

    private val listener =
        object : SensorEventListener {
            private val decimator = SensorEventThrottle(25)
            private var baseNanos: Long? = null
            private var baseMillis: Long? = null

            override fun onAccuracyChanged(
                sensor: Sensor,
                accuracy: Int
            ) {
                // Not needed.
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Samples are dropped until the server clock is synchronized, so the anchor below
                // is always taken from synchronized time.
                if (!serverClock.isSynchronized()) return
                val e = decimator.filter(event)
                if (e != null) {
                    // The first accepted event fixes the anchor: with baseNanos 1_000_000_000 and
                    // baseMillis 5_000, an event at 1_040_000_000 ns maps to 5_040 ms.
                    if (baseNanos == null) {
                        baseNanos = e.timestamp
                        baseMillis = serverClock.currentTime().time.toEpochMilli()
                    }

                    // Calibrate monotonic clock to server time
                    val timestamp = baseMillis!! + (e.timestamp - baseNanos!!) / 1_000_000

                    events.tryEmit(e.createData(timestamp))
                }
            }
        }

    fun start() {
        val sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        synchronized(this) {
            // On a device without a linear acceleration sensor, nothing is registered and sensor
            // stays null.
            sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)?.let {
                sensor = it
                // Sampling period in microseconds (25 Hz)
                sensorManager.registerListener(
                    listener,
                    it,
                    40_000
                )
            }
        }
    }

    fun stop() {
        val sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        synchronized(this) {
            sensor?.let { sensorManager.unregisterListener(listener, it) }
            // This is emitted under the lock after unregistering and ends every collector of data.
            events.tryEmit(SensorEvent2.CollectionEnded)
        }
    }

    private fun SensorEvent.createData(timestamp: Long) =
        SensorEvent2.Data(
            SensorData(
                timestamp = Instant.ofEpochMilli(timestamp),
                x = this.values[0],
                y = this.values[1],
                z = this.values[2]
            )
        )
}
