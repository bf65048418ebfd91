package com.zalririx.motiondata.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import com.zalririx.android.TravellerOnBackend
import com.zalririx.android.WithTravellerOnBackend
import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.SelvaFen
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.UserClassLevel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The motion data job: during a journey of a user in the motion lab the collection service records
 * the device's motion sensors; when it stops, the recording reaches the backend for the tracker.
 */
@RunWith(RobolectricTestRunner::class)
class MotionDataCollectionServiceTest : WithTravellerOnBackend() {

    @Test
    fun theRecordingOfAJourneyIsUploaded() {
        val sensors = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(it).setName("Accelerometer") }
        shadowOf(sensors).addSensor(accelerometer)
        val service = checkedInWithTheService(traveller)
        service.startCommand(0, 1)

        // readings of the accelerometer, once the service listens
        for (second in 1L..2L) {
            val until = System.currentTimeMillis() + 500
            traveller.atBern { System.currentTimeMillis() > until }
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0.1f, 9.8f, 0.2f)).setTimestamp(second * 1_000_000_000L).build(),
            )
        }

        service.destroy()
        traveller.atBern { synchronized(traveller.backend.store) { traveller.backend.store.motionUploads.values.any { it > 0 } } }
    }
}

/**
 * The traveller of the motion lab, checked in at Bern: the service as the check-in's controller starts it; the
 * app checks in through the tracker repository it holds.
 */
@OptIn(DelicateCoroutinesApi::class)
private fun checkedInWithTheService(traveller: TravellerOnBackend): ServiceController<MotionDataCollectionService> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    traveller.signedInWithACard()
    synchronized(traveller.backend.store) {
        traveller.backend.store.users.values.first { it.extIds["idp"] == "traveller-1" }.labExperimentId = "LAB-MOTION"
    }
    val service = Robolectric.buildService(MotionDataCollectionService::class.java, Intent(app, MotionDataCollectionService::class.java)).create()
    val tracking = service.get().trackerRepository
    var nearby: List<Station> = emptyList()
    GlobalScope.launch { tracking.observeTracker().collect { nearby = it } }
    traveller.atBern { nearby.isNotEmpty() }
    traveller.device.trackingServiceBindable()
    val checkIn = GlobalScope.async(Dispatchers.IO) {
        tracking.checkInWith(CheckInParameters(CommunityId("CH-BE"), nearby.first(), SelvaFen(UserClassLevel.SECOND), false, emptySet()))
    }
    traveller.atBern { checkIn.isCompleted && tracking.getTrackerDetails() != null }
    return service
}

/** The motion data job once more, with a traveller of its own (a signed-in traveller signs in once a class). */
@RunWith(RobolectricTestRunner::class)
class MotionDataCollectionServiceRestartTest : WithTravellerOnBackend() {

    /** Started a second time (as the controller or the system does), the service still records once: one upload. */
    @Test
    fun aSecondStartUploadsTheRecordingOnce() {
        val service = checkedInWithTheService(traveller)
        service.startCommand(0, 1).startCommand(0, 2)

        service.destroy()
        val uploads = { synchronized(traveller.backend.store) { traveller.backend.store.motionUploads.values.toList() } }
        traveller.atBern { uploads().any { it > 0 } }
        val until = System.currentTimeMillis() + 2000
        traveller.atBern { System.currentTimeMillis() > until }
        assertEquals(1, uploads().size)
    }
}

/** The motion data job with a traveller of its own: the recording ends with the journey. */
@RunWith(RobolectricTestRunner::class)
class MotionDataCollectionServiceCheckOutTest : WithTravellerOnBackend() {

    /** Checked out, the service stops its sensors: the recording reaches the backend while the service still runs. */
    @Test
    fun aCheckOutUploadsTheRecording() {
        val service = checkedInWithTheService(traveller)
        service.startCommand(0, 1)

        traveller.sdk.journeyTracking().checkOut(false)
        traveller.atBern { synchronized(traveller.backend.store) { traveller.backend.store.motionUploads.values.any { it > 0 } } }
        service.destroy()
    }
}
