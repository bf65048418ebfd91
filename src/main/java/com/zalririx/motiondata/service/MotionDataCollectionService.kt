package com.zalririx.motiondata.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.SensorManager
import android.os.IBinder
import com.zalririx.common.resources.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import unnamed.CrashAppLogger
import unnamed.MotionDataBinder
import unnamed.MotionDataRepository
import unnamed.MotionDataSender
import unnamed.MotionSensorManager
import unnamed.MotionSensorType
import unnamed.NotificationBuilder
import unnamed.NotificationChannelFactory
import app.repository.TrackerRepository as SdkTrackingRepository
import unnamed.SensorEventRepository
import unnamed.SensorsStopped
import unnamed.asStartSensorState
import unnamed.launchFlow

@AndroidEntryPoint
class MotionDataCollectionService : Service() {

    @Inject lateinit var sdkTrackingRepository: SdkTrackingRepository
    @Inject lateinit var sensorManager: MotionSensorManager
    @Inject lateinit var motionDataRepository: MotionDataRepository
    @Inject lateinit var sensorEventRepository: SensorEventRepository
    @Inject lateinit var motionDataSender: MotionDataSender
    @Inject lateinit var applicationScope: CoroutineScope
    @Inject lateinit var notificationChannelFactory: NotificationChannelFactory

    private val binder = MotionDataBinder()

    override fun onBind(intent: Intent): IBinder = binder

    /**
     * Listeners are unregistered before the service is torn down.
     */
    override fun onDestroy() {
        stopSensors()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // startForeground can throw SecurityException, for example when permissions for the
        // location service type are missing. The exception is only logged, and collection still
        // starts.
        try {
            // On Android 8 and later the channel must exist before a notification posted to it can
            // be shown.
            notificationChannelFactory.createChannel()
            val icon = R.drawable.icon_notification
            val title = getString(com.zalririx.motiondata.R.string.motion_data_service_title)
            val message = getString(com.zalririx.motiondata.R.string.motion_data_service_message)
            val notification = NotificationBuilder(this, "ZalririxID")
                .apply {
                    this.notification.icon = icon
                    contentTitle = NotificationBuilder.limitLength(title)
                    contentText = NotificationBuilder.limitLength(message)
                    setFlag(Notification.FLAG_ONGOING_EVENT, true)
                    foregroundServiceFlag = true
                }
                .build()
            startForeground(
                40404, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: SecurityException) {
            CrashAppLogger.e("MotionDataService startForeground() failed", emptyArray(), e)
        }
        observeSensorData()
        observeSdkTrackingStatus()
        startSensors()
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again with a null intent.
        return START_STICKY
    }

    private fun observeSensorData() {
        val readings = sensorEventRepository.readings
            .catch { }
            .onStart { motionDataSender.start() }
            .onEach { motionDataSender.send(it) }
            .onCompletion { motionDataSender.stop() }
        launchFlow(applicationScope, readings)
    }

    private fun observeSdkTrackingStatus() {
        val trackingStates = sdkTrackingRepository.trackingState
            .map { it.asStartSensorState() }
            .onEach { sensorManager.startSensors() }
        launchFlow(applicationScope, trackingStates)
    }

    private fun startSensors() {
        val motionSensors = sensorManager
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        CrashAppLogger.d("MotionData: start sensors")
        // This shares the lock with stopSensors, so activeSensors is never changed by both at
        // once.
        synchronized(motionSensors) {
            motionSensors.activeSensors.clear()
            val sensors = MotionSensorType.values()
                .map { it.sensorType }
                .mapNotNull { manager.getDefaultSensor(it) }
            CrashAppLogger.d("MotionData: found " + sensors.size + " sensors: ")
            for (sensor in sensors) {
                CrashAppLogger.d("MotionData:   > started " + sensor.name)
                // sampling period in microseconds
                if (manager.registerListener(motionSensors.eventListener, sensor, 10000)) {
                    motionSensors.sensorRecorder.record(sensor)
                    motionSensors.activeSensors.add(sensor)
                }
            }
        }
    }

    private fun stopSensors() {
        val motionSensors = sensorManager
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        CrashAppLogger.d("MotionData: stop sensors")
        synchronized(motionSensors) {
            // This drains from the front until empty, so a second call unregisters nothing but
            // still sets SensorsStopped.
            while (motionSensors.activeSensors.isNotEmpty()) {
                val sensor = motionSensors.activeSensors.removeAt(0)
                manager.unregisterListener(motionSensors.eventListener, sensor)
                CrashAppLogger.d("MotionData:   > stopped " + sensor.name)
            }
            motionSensors.statusRepository.status.set(SensorsStopped)
        }
    }
}
