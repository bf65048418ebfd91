/*
 * Holds the latest tracker data snapshot, exposes it through the public tracker API, and forwards
 * commands to TrackersManager. At construction it registers itself as the manager's
 * TrackerDataListener. After that, each onTrackerUpdate replaces the snapshot and notifies the
 * optional TrackerListener. Data getters go through withTrackerData, so they return null until the
 * snapshot is a full TrackerData rather than the not-loaded or pre-check-in objects. Commands
 * check trackerState first: checkIn proceeds only in CHECK_IN, and checkout and close act only in
 * TRACKING. Each client-option getter uses the first matching option or falls back to a default.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.TravelAuthorizationRenderer
import com.zalririx.sdk.api.services.TravelAuthorizationRendering
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.CHECKOUT
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.CHECK_IN
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.CLOSED
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.CLOSING
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.NOT_LOADED
import com.zalririx.sdk.api.services.tracking.domain.TrackerState.TRACKING
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.BackgroundHighAccuracyTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutEnabledClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.SyncIntervalTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.DravaTraTimerClientOption
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationInternal
import com.zalririx.sdk.internal.services.tracking.domain.TravelTokenRestV3
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerListener
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import kotlin.coroutines.resume

/**
 * Implements the tracker API and the callback interface the manager calls; serverClock supplies
 * the current time for elapsed time and ticket events.
 */
internal class TrackerImpl(
    private val trackersManager: TrackersManager,
    private val serverClock: ServerClock,
) : Tracker2, TrackerDataListener {

    /**
     * Optional; while it is null, state changes, errors and warnings are only logged.
     */
    private var listener: TrackerListener? = null

    /**
     * Written only by setTrackerData and starts as TrackerDataNotLoaded, so every data getter
     * returns null until the manager pushes a full TrackerData.
     */
    private var trackerData: TrackerDataX = TrackerDataNotLoaded

    private val loadedTrackerId: TrackerId?
        get() = withTrackerData { trackerIdOf(it) }

    private val clientOptions
        get() = withTrackerData { clientOptionsOf(it) }

    private val loadedCheckInStationName: String?
        get() = withTrackerData { checkInStationNameOf(it) }

    private val loadedTrackerElapsedTime: Duration?
        get() = withTrackerData { trackerElapsedTimeOf(it) }

    /**
     * The when is exhaustive over TrackerDataX. A TrackerData runs block, and the two placeholder
     * objects give null. A null result can also come from block itself, for example from
     * checkInStationNameOf before check-in, so callers cannot tell the two cases apart.
     */
    private fun <T> withTrackerData(block: (trackerData: TrackerData) -> T): T? {
        return when (val data = trackerData) {
            is TrackerData -> block(data)
            TrackerDataNotLoaded, TrackerDataPreCheckIn -> null
        }
    }

    /**
     * Falls back to an empty set when no data is loaded, so each option getter below returns its
     * default.
     */
    private fun loadClientOptions() = clientOptions ?: setOf()

    init {
        // Registering here means the manager can push updates and errors to this instance as soon
        // as it exists.
        trackersManager.setTrackerListener(this)
    }

    fun setListener(listener: TrackerListener?) {
        this.listener = listener
    }

    /**
     * Returns false and leaves the manager untouched unless the state is NOT_LOADED or CHECK_IN;
     * for example, a call while TRACKING is refused.
     */
    fun resume(): Boolean {
        Log.d(TAG, "resume() trackerState=${trackerState.name}")

        return if (trackerState != NOT_LOADED && trackerState != CHECK_IN) {
            Log.d(TAG, "Tracker must be in TrackerState.NOT_LOADED or TrackerState.CHECK_IN state")
            false
        } else {
            trackersManager.resume()
            true
        }
    }

    fun updateServiceNotification(notification: Notification) {
        trackersManager.setServiceNotification(notification)
    }

    /**
     * Unlike the other getters, this reads the snapshot directly, so it has a value even before
     * data is loaded.
     */
    override val trackerState: TrackerState
        get() = trackerData.state

    override val trackerId: TrackerId?
        get() = loadedTrackerId

    override val trackerStartTime: Instant?
        get() = trackerCheckedInAt

    override val trackerElapsedTime: Duration?
        get() = loadedTrackerElapsedTime

    override val checkInStationName: String?
        get() = loadedCheckInStationName

    override val externalData: Map<String, String>?
        get() = trackerExternalData

    override val communityId: CommunityId?
        get() = trackerCommunityId

    // Draws the authorization's static token (QR or Aztec) as the ticket's barcode; a dynamic token is not drawn here.
    override val travelAuthorizationRenderer: TravelAuthorizationRenderer?
        get() = TravelAuthorizationRenderer { authorization ->
            if (loadedTrackerId == null) return@TravelAuthorizationRenderer TravelAuthorizationRendering.Error.NotTracking
            // A non-internal authorization casts to null and lands in the else branch. Static QR
            // and Aztec tokens choose the barcode format. Dynamic tokens return null, meaning no
            // barcode is produced.
            val (format, data) = when (val token = (authorization as? TravelAuthorizationInternal)?.travelToken) {
                is TravelTokenRestV3.StaticQrCode -> BarcodeFormat.QR_CODE to token.base64Data
                is TravelTokenRestV3.StaticAztecCode -> BarcodeFormat.AZTEC to token.base64Data
                is TravelTokenRestV3.DynamicDosipas, is TravelTokenRestV3.DynamicBob -> return@TravelAuthorizationRenderer null
                else -> return@TravelAuthorizationRenderer TravelAuthorizationRendering.Error.InvalidTravelAuthorization
            }
            val matrix = try {
                // The Base64 payload is decoded to bytes and mapped through ISO-8859-1, so each
                // byte becomes exactly one character. The writer is asked for a BARCODE_SIZE
                // square matrix.
                MultiFormatWriter().encode(String(Base64.decode(data, Base64.DEFAULT), Charsets.ISO_8859_1), format, BARCODE_SIZE, BARCODE_SIZE)
            } catch (exception: IllegalArgumentException) {
                return@TravelAuthorizationRenderer TravelAuthorizationRendering.Error.InvalidTravelAuthorization
            } catch (exception: WriterException) {
                return@TravelAuthorizationRenderer TravelAuthorizationRendering.Error.InvalidTravelAuthorization
            }
            // Pixels are filled row-major: index i maps to x = i % width and y = i / width. For
            // example, with width 512, i = 513 is module (1, 1). Set modules are black and unset
            // modules are white.
            val pixels = IntArray(matrix.width * matrix.height) { if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE }
            TravelAuthorizationRendering.Barcode(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
        }

    /**
     * The first DravaTraTimerClientOption wins and its value is converted by whole milliseconds.
     * Without one, or without loaded data, the result is DEFAULT_TRACKING_IDLE_TIMER.
     */
    override fun getDravaTraTimer(): Duration {
        return loadClientOptions()
            .filterIsInstance<DravaTraTimerClientOption>().firstOrNull()
            ?.dravaTraTimer?.let { Duration.ofMillis(it.inWholeMilliseconds) } ?: DEFAULT_TRACKING_IDLE_TIMER
    }

    /**
     * Presence of the option alone enables it; it carries no value checked here.
     */
    override fun isBeOutEnabled(): Boolean {
        return loadClientOptions().any { it is BeOutEnabledClientOption }
    }

    /**
     * Same pattern as the timer: the first matching option is converted by milliseconds, otherwise
     * the option class's default sync interval is used.
     */
    override fun getSyncInterval(): Duration {
        return loadClientOptions()
            .filterIsInstance<SyncIntervalTrackerClientOption>().firstOrNull()
            ?.let { Duration.ofMillis(it.syncInterval.inWholeMilliseconds) }
            ?: Duration.ofMillis(SyncIntervalTrackerClientOption.DEFAULT_SYNC_INTERVAL.inWholeMilliseconds)
    }

    /**
     * Uses the option's strategy name, or the default strategy when no option is present.
     */
    override fun getBackgroundHighAccuracyStrategyName(): BackgroundHighAccuracyStrategyName {
        return loadClientOptions()
            .filterIsInstance<BackgroundHighAccuracyTrackerClientOption>().firstOrNull()
            ?.highAccuracyStrategyName
            ?: BackgroundHighAccuracyStrategyName.defaultStrategy()
    }

    /**
     * The first polling option is converted by milliseconds, otherwise the option class's default
     * poll interval is used.
     */
    override fun getBeOutPollingInterval(): Duration {
        return loadClientOptions()
            .filterIsInstance<BeOutPollingIntervalTrackerClientOption>().firstOrNull()
            ?.let { Duration.ofMillis(it.beOutPollingInterval.inWholeMilliseconds) }
            ?: Duration.ofMillis(BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL.inWholeMilliseconds)
    }

    /**
     * Null unless the loaded tracker is TRACKING; see travelAuthorisationsOf.
     */
    override val travelAuthorisationsAndTravellers
        get() = trackerTravelAuthorisationAndTravellers

    /**
     * Replaces the snapshot without notifying the listener; onTrackerUpdate adds the notification.
     */
    fun setTrackerData(trackerData: TrackerDataX) {
        Log.d(TAG, "setTrackerData($trackerData)")
        this.trackerData = trackerData
    }

    fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Log.d("Tracker#checkIn", "Tracker state: $trackerState")

        // Only CHECK_IN hands the request to the manager. In any other state the caller's
        // continuation is resumed at once with InvalidState, so a suspended check-in never waits.
        if (trackerState == CHECK_IN) {
            trackersManager.createTracker(checkInParams)
        } else {
            checkInParams.continuation.resume(CheckInError.InvalidState)
        }
    }

    fun close(reason: CheckoutReason) {
        Log.d("Tracker#closing", "Tracker state: $trackerState")

        // With no loaded data this does nothing and, unlike checkout, raises no error.
        withTrackerData {
            closeIfTracking(reason, it)
        }
    }

    /**
     * Close the tracker if it is tracking.
     *
     * @param reason close reason
     * @param trackerData currently loaded tracker data to check state
     */
    private fun closeIfTracking(reason: CheckoutReason, trackerData: TrackerData) {
        // Any state other than TRACKING is silently ignored.
        if (trackerData.state == TRACKING) trackersManager.checkoutWithReason(trackerData,
            reason)
    }

    fun checkout(forced: Boolean) {
        Log.d("Tracker#checkout", "Tracker state: $trackerState")

        // Throws when withTrackerData yields null: either no full data is loaded, or
        // checkoutIfTracking returned null for CHECK_IN or NOT_LOADED.
        withTrackerData {
            checkoutIfTracking(forced, it)
        } ?: throw IllegalStateException(
            "Tracker must be in TrackerState.TRACKING state, now in: ${trackerState}"
        )

    }

    private fun checkoutIfTracking(forced: Boolean, trackerData: TrackerData): Any? {
        // Switches on the snapshot's current state, which is the same snapshot that supplied
        // trackerData.
        return when (trackerState) {
            TRACKING -> {
                trackersManager.checkoutByUser(trackerData, forced)
            }
            CHECK_IN, NOT_LOADED -> {
                // null lets checkout() report the invalid state
                null
            }
            // Log.d returns an Int, so these states yield a non-null value and checkout() returns
            // without throwing.
            CHECKOUT, CLOSING, CLOSED -> {
                Log.d(TAG, "Checkout ignored, because tracker is in ${trackerData.state} state")
            }
        }
    }

    override fun onTrackerUpdate(source: TrackerDataX) {
        // The snapshot is stored first, so the log line and the listener read the new state.
        setTrackerData(source)
        Log.d("Tracker#onUpdate() ", "TrackState=${trackerState.name} TrackId=$loadedTrackerId")
        listener?.onTrackerStateChanged(this, source, trackerState)
    }

    override fun onTrackerError(trackerData: TrackerData?, error: ApiException2) {
        // The tracker data is only logged; the listener receives just the error.
        Log.d("Tracker#onError() ", "TrackerData=$trackerData", error)
        listener?.onTrackerError(this, error)
    }

    override fun onTrackerWarning(warning: TrackerWarning) {
        Log.d("Tracker#onWarning() ", "TrackerWarning=$warning")
        listener?.onTrackerWarning(warning)
    }

    override fun addTicketClosedEvent() {
        // Ticket events are stamped with server time rather than device time.
        trackersManager.onEvent(TicketClosedEvent(serverClock.currentTime()))
    }

    override fun addTicketOpenedEvent() {
        trackersManager.onEvent(TicketOpenedEvent(serverClock.currentTime()))
    }

    private val trackerTravelAuthorisationAndTravellers
        get() = withTrackerData {
            travelAuthorisationsOf(it)
        }

    private val trackerCheckedInAt: Instant?
        get() = withTrackerData {
            checkedInAtOf(it)
        }

    private val trackerCommunityId: CommunityId?
        get() = withTrackerData {
            communityIdOf(it)
        }

    private val trackerExternalData: Map<String, String>?
        get() = withTrackerData {
            externalDataOf(it)
        }

    private fun trackerIdOf(trackerData: TrackerData): TrackerId {
        return trackerData.id
    }

    private fun checkedInAtOf(trackerData: TrackerData): Instant {
        return trackerData.checkedInAt
    }

    /**
     * Authorisations are exposed only while TRACKING; every other state gives null.
     */
    private fun travelAuthorisationsOf(trackerData: TrackerData) =
        if (trackerData.state == TRACKING) {
            trackerData.travelAuthorisationsAndTravellers
        } else {
            null
        }

    private fun clientOptionsOf(trackerData: TrackerData) = trackerData.clientOptions

    private fun trackerElapsedTimeOf(trackerData: TrackerData): Duration {
        // Elapsed time is server time now minus checkedInAt. For example, a check-in at 10:00:00
        // with server time 10:05:00 gives 5 minutes.
        return Duration.between(trackerData.checkedInAt, serverClock.currentTime().time)
    }

    private fun checkInStationNameOf(trackerData: TrackerData): String? {
        // Relies on TrackerState's ordering: CHECK_IN and any state ordered before it give null,
        // and later states return the stored station name.
        return if (trackerData.state <= CHECK_IN) {
            null
        } else {
            trackerData.checkInStationName
        }
    }

    private fun communityIdOf(trackerData: TrackerData): CommunityId? {
        return trackerData.communityId
    }

    private fun externalDataOf(trackerData: TrackerData): Map<String, String>? {
        // toMap copies the entries into a new map, so callers do not share the snapshot's map; a
        // null map stays null.
        return trackerData.externalData?.toMap()
    }

    companion object {
        private const val TAG = "Tracker"
        /**
         * Width and height in modules requested from the barcode writer.
         */
        private const val BARCODE_SIZE = 512
        /**
         * 180 000 ms is 3 minutes, returned by getDravaTraTimer when no timer option applies.
         */
        internal val DEFAULT_TRACKING_IDLE_TIMER: Duration = Duration.ofMillis(180_000L)
    }

}
