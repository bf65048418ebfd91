/*
 * Each method takes the service and one dependency and stores it in a single field, with no checks
 * or shared state, so the calls are independent of order.
 */
package app.motiondata3;

import kotlinx.coroutines.CoroutineScope;

import app.events.ScreenHost;
import app.motion.sensors.MotionDataRecorder;
import app.motiondata2.MotionDataWriter;
import app.repository.TrackerRepository;
import motiondata.MotionDataServiceController;
import notification2.NotificationChannelFactory;

import com.zalririx.motiondata.service.MotionDataCollectionService;

/**
 * Assigns dependencies to the fields of {@link MotionDataCollectionService}.
 */
public abstract class MotionDataServiceInjector {

    /**
     * Fills the service's scope field; the parameter name scheduler does not match it.
     */
    public static void injectScheduler(MotionDataCollectionService instance, CoroutineScope scheduler) {
        instance.scope = scheduler;
    }

    /**
     * The MotionDataWriter lands in motionDataWriter despite the sessionStore parameter name.
     */
    public static void injectSessionStore(MotionDataCollectionService instance, MotionDataWriter sessionStore) {
        instance.motionDataWriter = sessionStore;
    }

    /**
     * Sets motionDataServiceController; locationProvider is only the parameter name.
     */
    public static void injectLocationProvider(MotionDataCollectionService instance, MotionDataServiceController locationProvider) {
        instance.motionDataServiceController = locationProvider;
    }

    /**
     * Stores the NotificationChannelFactory in notificationChannelFactory, whatever the
     * trackingConfig name suggests.
     */
    public static void injectTrackingConfig(MotionDataCollectionService instance, NotificationChannelFactory trackingConfig) {
        instance.notificationChannelFactory = trackingConfig;
    }

    /**
     * The TrackerRepository goes into trackerRepository, not a sensor field.
     */
    public static void injectMotionSensor(MotionDataCollectionService instance, TrackerRepository motionSensor) {
        instance.trackerRepository = motionSensor;
    }

    public static void injectBatchUploader(MotionDataCollectionService instance, ScreenHost batchUploader) {
        instance.screenHost = batchUploader;
    }

    public static void injectMotionListener(MotionDataCollectionService instance, MotionDataRecorder motionListener) {
        instance.motionDataRecorder = motionListener;
    }
}
