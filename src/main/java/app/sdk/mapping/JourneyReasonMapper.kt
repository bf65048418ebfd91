/*
 * Translates the journey-tracking reasons and warnings reported by the SDK into the app's domain
 * enums. Each SDK case becomes the domain constant of the same meaning. The three reason methods
 * take a set and return a set, while the warning method maps a list and keeps its order and any
 * duplicates. No when has an else branch, so each compiles only while every SDK case is handled
 * here, and a new SDK case forces a matching domain constant. The methods are independent and keep
 * no state.
 */
package app.sdk.mapping

import com.zalririx.common.domain.model.JourneyTrackingCheckingOutReason
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.JourneyTrackingDravaTraReason
import com.zalririx.common.domain.model.JourneyTrackingWarning
import com.zalririx.sdk.api.services.tracking.JourneyTracking

class JourneyReasonMapper {

    /**
     * The when lists a single case, so the SDK type has only that one value. Any non-empty input
     * gives a one-element set, and an empty input gives an empty set.
     */
    fun toCheckingOutReasons(
        sdkCheckOut: Set<JourneyTracking.CheckingOutReason>
    ): Set<JourneyTrackingCheckingOutReason> = sdkCheckOut.map {
        when (it) {
            JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION ->
                JourneyTrackingCheckingOutReason.NO_CHECKOUT_LOCATION
        }
    }.toSet()

    /**
     * Each reason maps one-to-one, so the result has as many elements as the input, and an empty
     * set stays empty.
     */
    fun toNotReadyReasons(
        sdkNotReadyReasons: Set<JourneyTracking.NotReadyReason>
    ): Set<JourneyTrackingNotReadyReason> = sdkNotReadyReasons.map {
        when (it) {
            JourneyTracking.NotReadyReason.SERVER_FAILURE -> JourneyTrackingNotReadyReason.SERVER_FAILURE
            JourneyTracking.NotReadyReason.CONNECTIVITY -> JourneyTrackingNotReadyReason.CONNECTIVITY
            JourneyTracking.NotReadyReason.LOADING_STATIONS -> JourneyTrackingNotReadyReason.LOADING_STATIONS
            JourneyTracking.NotReadyReason.NO_NEARBY_STATION -> JourneyTrackingNotReadyReason.NO_NEARBY_STATION
            JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE ->
                JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
            // This enum spells the accuracy-permission reason LOCATION_SERVICE_ while the DravaTra
            // enum below uses LOCATION_SERVICES_, so pairs must be matched per enum when editing.
            JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION ->
                JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION

            JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET ->
                JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET
            JourneyTracking.NotReadyReason.EXPIRED_CLIENT -> JourneyTrackingNotReadyReason.EXPIRED_CLIENT
            JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY ->
                JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
            JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED -> JourneyTrackingNotReadyReason.AIRPLANE_MODE_ENABLED
            JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE -> JourneyTrackingNotReadyReason.TRACKING_ELSEWHERE
            JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED ->
                JourneyTrackingNotReadyReason.STATION_LOOKUP_DISABLED
        }
    }.toSet()

    /**
     * Only the three location-related reasons exist in this SDK type, and each maps to the domain
     * constant of the same name.
     */
    fun toDravaTraReasons(
        sdkDravaTra: Set<JourneyTracking.DravaTraReason>
    ): Set<JourneyTrackingDravaTraReason> = sdkDravaTra.map {
        when (it) {
            JourneyTracking.DravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE ->
                JourneyTrackingDravaTraReason.LOCATION_SERVICE_NOT_AVAILABLE
            JourneyTracking.DravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION ->
                JourneyTrackingDravaTraReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION

            JourneyTracking.DravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY ->
                JourneyTrackingDravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY
        }
    }.toSet()

    fun toWarnings(sdkWarnings: List<JourneyTracking.Warning>): List<JourneyTrackingWarning> = sdkWarnings.map {
        // The warnings are objects matched by equality, except BluetoothMissingPermissions, which
        // is a type matched with is. Whatever data an instance of it holds is dropped, and only
        // the bare constant is kept.
        when (it) {
            JourneyTracking.Warning.LocationOutdated -> JourneyTrackingWarning.LOCATION_OUTDATED
            JourneyTracking.Warning.OldClient -> JourneyTrackingWarning.OLD_CLIENT
            JourneyTracking.Warning.OutOfCommunity -> JourneyTrackingWarning.OUT_OF_COMMUNITY
            JourneyTracking.Warning.PowerSavingEnabled -> JourneyTrackingWarning.POWER_SAVING_ENABLED
            JourneyTracking.Warning.BluetoothDisabled -> JourneyTrackingWarning.BLUETOOTH_DISABLED
            is JourneyTracking.Warning.BluetoothMissingPermissions -> JourneyTrackingWarning.BLUETOOTH_MISSING_PERMISSIONS
        }
    }
}
