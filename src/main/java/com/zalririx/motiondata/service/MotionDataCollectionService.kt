/*
 * Runs motion sensor collection as a sticky foreground service. Each start command posts an
 * ongoing notification, launches two collectors on the injected scope and asks the recorder to
 * start its sensors. One collector streams pending sensor events into the writer until a
 * collection-ended event arrives. It resets the writer before the first event and flushes it when
 * the stream finishes. The other collector watches the tracker state and stops the sensors once
 * checking out or closing begins. Both jobs are kept in fields so that a repeated start command
 * does not launch a second collector while one is still active.
 */
package com.zalririx.motiondata.service

import androidx.core.app.NotificationCompat
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.SensorManager
import android.os.IBinder
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.resources.R
import dagger.hilt.android.AndroidEntryPoint
import app.events.ScreenHost
import app.motion.sensors.MotionDataRecorder
import app.motiondata2.MotionDataWriter
import motiondata.MotionDataServiceController
import sensor.SensorEvent2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import app.motiondata3.MotionDataBinder
import notification2.NotificationChannelFactory
import app.repository.TrackerRepository as SdkTrackingRepository
import kotlinx.coroutines.flow.launchIn

@AndroidEntryPoint
class MotionDataCollectionService : MotionDataCollectionServiceBase() {

    @Inject lateinit var trackerRepository: SdkTrackingRepository
    @Inject lateinit var motionDataRecorder: MotionDataRecorder
    @Inject internal lateinit var motionDataWriter: MotionDataWriter
    @Inject lateinit var screenHost: ScreenHost
    @Inject lateinit var motionDataServiceController: MotionDataServiceController
    @Inject lateinit var scope: CoroutineScope
    @Inject lateinit var notificationChannelFactory: NotificationChannelFactory

    /**
     * The same binder instance is returned to every client that binds.
     */
    private val binder = MotionDataBinder()

    /**
     * Kept so later start commands can check whether each collector is still running; both are
     * null until the first start command.
     */
    private var sensorDataJob: Job? = null
    private var trackingJob: Job? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // Cancels the tracker-state collector and stops the recorder's sensors before the base
        // class tears the service down.
        trackingJob?.cancel()
        stopSensors()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            // The channel is created before the builder refers to it by id.
            notificationChannelFactory.createChannel()
            val icon = R.drawable.icon_notification
            val title = getString(com.zalririx.motiondata.R.string.motion_data_service_title)
            val message = getString(com.zalririx.motiondata.R.string.motion_data_service_message)
            val notification = NotificationCompat.Builder(this, "ZalririxID")
                .apply {
                    setSmallIcon(icon)
                    setContentTitle(title)
                    setContentText(message)
                    setOngoing(true)
                    // Asks the system to show the notification at once instead of deferring it.
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
                .build()
            startForeground(
                40404, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } catch (e: SecurityException) {
            // A refused startForeground is only logged; the service still goes on to launch the
            // collectors and start the sensors.
            Timber.e(e, "MotionDataService startForeground() failed")
        }
        observeSensorData()
        observeSdkTrackingStatus()
        startSensors()
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again with a null intent; the isActive guards stop those
        // repeated calls from duplicating collectors.
        return START_STICKY
    }

    private fun observeSensorData() {
        // Returns early while the previous collector runs; a finished or cancelled job lets a new
        // one start.
        if (sensorDataJob?.isActive == true) return
        // catch sits before takeWhile, so it handles only upstream failures; the CollectionEnded
        // event itself is never written, and onCompletion flushes whether the stream ends
        // normally, by error or by cancellation.
        val readings = screenHost.pendingRequest
            .catch { e -> Timber.e(e, "Motion sensor data collection failed") }
            .takeWhile { it !is SensorEvent2.CollectionEnded }
            .onStart { motionDataWriter.reset() }
            .onEach { motionDataWriter.writeSample(it as SensorEvent2.SensorData) }
            .onCompletion { motionDataWriter.flushAll() }
        sensorDataJob = readings.launchIn(scope)
    }

    private fun observeSdkTrackingStatus() {
        // The same guard as for sensor data, so only one tracker-state collector runs at a time.
        if (trackingJob?.isActive == true) return
        val trackingStates = trackerRepository.observeTicket()
            // The journey ends once checking out or closing starts (neither goes back to
            // tracking); the sensors stop there, while the writer's upload still has the tracker.
            .onEach { if (it is SdkState.SdkStateCheckingOut || it is SdkState.SdkStateClosing) stopSensors() }
        trackingJob = trackingStates.launchIn(scope)
    }

    /**
     * The recorder registers a listener on every motion sensor the device has and feeds its
     * readings to the sensor event repository; start and stop share its lock.
     */
    private fun startSensors() {
        motionDataRecorder.startSensors(this)
    }

    private fun stopSensors() {
        motionDataRecorder.stopSensors(this)
    }
}
