/*
 * Maps a not-ready reason and an optional sub-reason to the drawable and string resources of the
 * not-ready screen, and decides whether its two buttons show. Each resource getter uses the
 * sub-reason's value when that value is non-null. Otherwise a when on the reason picks the
 * resource, and a fallback covers null and every reason not listed. The secondary button has one
 * fixed title, and its visibility depends on the payment eligibility status, not on the reason.
 */
package app.notready

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.checkin.PaymentEligibilityStatus
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason
import com.zalririx.common.domain.model.JourneyTrackingNotReadyReason.*

/**
 * Texts, image and button visibility of the not-ready state. A payment sub-reason (missing user
 * data) brings its own texts and image; every other reason has its own title and details.
 */
class NotReadyStateResourceMapper {

    // For example, USER_INSOLVENT with a null subReason gives ic_insolvent_error. A null reason,
    // or one not listed, gets the lightbulb illustration.
    @DrawableRes
    fun getImageRes(reason: JourneyTrackingNotReadyReason?, subReason: SubReasonResources?): Int =
        subReason?.getIconRes() ?: when (reason) {
            USER_INSOLVENT -> R.drawable.ic_insolvent_error
            EXPIRED_CLIENT, UNABLE_TO_DISPLAY_TICKET -> R.drawable.illu_clouds_cactus_dark
            // TRACKING_ELSEWHERE shares the bus illustration with the station reasons but keeps
            // its own title and details.
            LOADING_STATIONS, NO_NEARBY_STATION, TRACKING_ELSEWHERE -> R.drawable.illu_clouds_bus_dark
            else -> R.drawable.illu_clouds_lightbulb_dark
        }

    // A non-null sub-reason title wins even over a reason listed here. MISSING_USER_DATA is not
    // listed, so without a sub-reason it gets the server-failure title.
    @StringRes
    fun getTitleRes(reason: JourneyTrackingNotReadyReason?, subReason: SubReasonResources?): Int =
        subReason?.getTitleRes() ?: when (reason) {
            AIRPLANE_MODE_ENABLED -> R.string.NotReadyAirplaneModeTitle
            AGE_REQUIREMENT_NOT_MET -> R.string.NotReadyAgeRequirementTitle
            CONNECTIVITY -> R.string.NotReadyConnectivityTitle
            EXPIRED_CLIENT -> R.string.NotReadyExpiredClientTitle
            GENERAL_ABO_FULL_PASS -> R.string.NotReadyGeneralAboTitle
            LOCATION_SERVICE_NOT_AVAILABLE -> R.string.NotReadyLocationServiceTitle
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.NotReadyLocationPermissionTitle
            LOCATION_SERVICES_WRONG_ACCURACY -> R.string.DravaTraLocationWrongAccuracyTitle
            USER_INSOLVENT -> R.string.CheckInErrorInsolventTitle
            TRACKING_ELSEWHERE -> R.string.NotReadyTrackingElsewhereTitle
            UNABLE_TO_DISPLAY_TICKET -> R.string.NotReadyUnableToDisplayTicketTitle
            // STATION_LOOKUP_DISABLED shares the no-station texts. Unlike the other two reasons
            // here, it gets the lightbulb illustration, not the bus.
            LOADING_STATIONS, NO_NEARBY_STATION, STATION_LOOKUP_DISABLED -> R.string.NotReadyNoStationTitle
            else -> R.string.NotReadyServerFailureTitle
        }

    // The reasons are the same as in getTitleRes, each mapped to its details string, and the same
    // server-failure fallback applies.
    @StringRes
    fun getDetailsRes(reason: JourneyTrackingNotReadyReason?, subReason: SubReasonResources?): Int =
        subReason?.getSubtitleRes() ?: when (reason) {
            AIRPLANE_MODE_ENABLED -> R.string.NotReadyAirplaneModeDetails
            AGE_REQUIREMENT_NOT_MET -> R.string.NotReadyAgeRequirementDetails
            CONNECTIVITY -> R.string.NotReadyConnectivityDetails
            EXPIRED_CLIENT -> R.string.NotReadyExpiredClientDetails
            GENERAL_ABO_FULL_PASS -> R.string.NotReadyGeneralAboDetails
            LOCATION_SERVICE_NOT_AVAILABLE -> R.string.NotReadyLocationServiceDetails
            LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.NotReadyLocationPermissionDetails
            LOCATION_SERVICES_WRONG_ACCURACY -> R.string.DravaTraLocationWrongAccuracyDescription
            USER_INSOLVENT -> R.string.BillingAccountInsolvent
            TRACKING_ELSEWHERE -> R.string.NotReadyTrackingElsewhereDetails
            UNABLE_TO_DISPLAY_TICKET -> R.string.NotReadyUnableToDisplayTicketDetails
            LOADING_STATIONS, NO_NEARBY_STATION, STATION_LOOKUP_DISABLED -> R.string.NotReadyNoStationDetails
            else -> R.string.NotReadyServerFailureDetails
        }

    // LOCATION_SERVICES_WRONG_ACCURACY and MISSING_USER_DATA show the primary button but, without
    // a sub-reason, fall back to the generic continue title.
    @StringRes
    fun getPrimaryButtonTitleRes(reason: JourneyTrackingNotReadyReason?, subReason: SubReasonResources?): Int =
        subReason?.getPrimaryButtonTitleRes() ?: when (reason) {
            USER_INSOLVENT -> R.string.EditPaymentMethods
            EXPIRED_CLIENT -> R.string.NotReadyUpdateApp
            LOCATION_SERVICE_NOT_AVAILABLE, LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> R.string.NotReadyOpenSettings
            TRACKING_ELSEWHERE -> R.string.NotReadyStopJourney
            else -> R.string.GenericContinue
        }

    /** The reasons that NotReadyViewModel answers with an action of their own. */
    fun isPrimaryActionVisible(reason: JourneyTrackingNotReadyReason?): Boolean = when (reason) {
        // Only these seven reasons show the primary button; null and every other reason hide it,
        // whatever the sub-reason.
        MISSING_USER_DATA, USER_INSOLVENT, EXPIRED_CLIENT, LOCATION_SERVICES_WRONG_ACCURACY,
        LOCATION_SERVICE_NOT_AVAILABLE, TRACKING_ELSEWHERE, LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> true
        else -> false
    }

    // The title is the same for every reason; isSecondaryActionVisible alone decides whether it
    // shows.
    @StringRes
    fun getSecondaryButtonTitleRes(): Int = R.string.CheckInChangeTravelRegion

    /** Changing the travel region helps only where another region takes the active payment profile. */
    fun isSecondaryActionVisible(paymentEligibilityStatus: PaymentEligibilityStatus?): Boolean =
        paymentEligibilityStatus == PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION_BUT_OTHER_REGION_CAN_BE_SELECTED
}
