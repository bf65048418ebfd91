/*
 * Registers one shared listener on the device's default sensor for each SensorType code and
 * records metadata for each sensor that registered. Each reading is forwarded to the ScreenHost
 * through setListener, with a wall-clock timestamp. startSensors and stopSensors both guard
 * startedSensors with synchronized(this); stopping also disposes the ScreenHost. Because the
 * listener instance lives as long as the recorder and never resets its time base, the first event
 * from any sensor anchors the timestamps of all later events, across restarts too.
 */
package app.motion.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.events.ScreenHost
import app.metadata.SensorMetadataCollector
import timber.log.Timber
import sensor.SensorEvent2
import sensor.SensorType

class MotionDataRecorder(
    private val sensorEventRepository: ScreenHost,
    private val metaDataHelper: SensorMetadataCollector
) {

    /**
     * Types with no default sensor on this device are dropped by the mapNotNull in startSensors.
     */
    fun getSensorTypes(): List<Int> = SensorType.values().map { it.code }

    private val startedSensors: MutableList<Sensor> = mutableListOf()
    private val sensorListener: SensorEventListener = SensorListener()

    fun startSensors(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        Timber.d("MotionData: start sensors")
        synchronized(this) {
            startedSensors.clear()

            val sensors =
                getSensorTypes()
                    .mapNotNull { sensorManager.getDefaultSensor(it) }

            Timber.d("MotionData: found ${sensors.size} sensors: ")

            sensors.forEach { sensor ->
                Timber.d("MotionData:   > started ${sensor.name}")
                // The sampling period is 10,000 microseconds (10 ms). Only sensors whose
                // registration succeeds get metadata and join startedSensors, so stopSensors
                // unregisters just those.
                if (sensorManager.registerListener(sensorListener, sensor, 10 * 1000)) {
                    metaDataHelper.addSensor(sensor,
                        100
                    )
                    startedSensors.add(sensor)
                }
            }
        }
    }

    fun stopSensors(context: Context) {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        Timber.d("MotionData: stop sensors")
        synchronized(this) {
            // Takes sensors from the front until the list is empty, unregistering the shared
            // listener from each one.
            while (startedSensors.isNotEmpty()) {
                val sensor = startedSensors.removeAt(0)
                sensorManager.unregisterListener(sensorListener, sensor)
                Timber.d("MotionData:   > stopped ${sensor.name}")
            }
            // Runs even when no sensor was started.
            sensorEventRepository.dispose()
        }
    }

    private fun buildSample(event: SensorEvent, timestamp: Long): SensorEvent2.SensorData {
        return SensorEvent2.SensorData(
            sensorType = event.sensor.type,
            timestamp = timestamp,
            values = event.values.toList()
        )
    }

    private inner class SensorListener : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // accuracy changes are ignored
        }

        private var firstEventTimestamp: Long? = null
        private var firstWallClockMillis: Long? = null

        override fun onSensorChanged(event: SensorEvent) {
            // The first event fixes the pairing between the sensor clock (nanoseconds) and the
            // wall clock (milliseconds).
            if (firstEventTimestamp == null) {
                firstEventTimestamp = event.timestamp
                firstWallClockMillis = System.currentTimeMillis()
            }
            // Example: first event at 5_000_000_000 ns and 1_000_000 ms wall clock; a later event
            // at 5_250_000_000 ns gives 250 ms, so the timestamp is 1_000_250. Integer division
            // drops sub-millisecond parts.
            val relativeTimeMilliS = (event.timestamp - firstEventTimestamp!!) / 1_000_000
            val realTimestampDevice = firstWallClockMillis!! + relativeTimeMilliS
            sensorEventRepository.setListener(buildSample(event, realTimestampDevice))
        }

    }

    companion object
}
