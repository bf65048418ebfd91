/*
 * Describes the states the SDK reports as one sealed hierarchy, some carrying stations, tracker
 * details, warnings or sets of reasons. The not-ready and checking-out states each reduce their
 * reason set to one primary reason. Each reason is mapped to a number by getReasonPriority, the
 * smallest number wins, and on ties the first reason met is kept. The priority constants are
 * file-private, and PRIORITY_HIGHEST only seeds the running minimum before the first reason
 * overwrites it.
 */
package com.zalririx.common.domain.model

// Priority levels: a higher value means a higher priority.
private const val PRIORITY_HIGHEST = 10000

private const val PRIORITY_XX_HIGH = 9

private const val PRIORITY_VERY_HIGH = 8

private const val PRIORITY_HIGH = 7

private const val PRIORITY_MEDIUM_HIGH = 6
private const val PRIORITY_MEDIUM = 5
private const val PRIORITY_LOW_MEDIUM = 4

private const val PRIORITY_LOW = 3

private const val PRIORITY_VERY_LOW = 1

sealed interface SdkState {

    data class SdkStateReady(val nearbyStations: List<Station>?) : SdkState

    data class SdkStateNotReady(
        val reasons: Set<JourneyTrackingNotReadyReason>?
    ) : SdkState {
        /**
         * Returns null for a null or empty set. For example, {CONNECTIVITY, EXPIRED_CLIENT,
         * LOADING_STATIONS} maps to 3, 1 and 7, so EXPIRED_CLIENT is chosen; a later reason
         * replaces the current one only when its number is strictly smaller.
         */
        fun getPrimaryReason(): JourneyTrackingNotReadyReason? {
            reasons
                .let {
                    var primaryReason: JourneyTrackingNotReadyReason? = null
                    var primaryReasonPriority = PRIORITY_HIGHEST
                    it?.forEach { reason ->
                        if (primaryReason == null) {
                            primaryReason = reason
                            primaryReasonPriority = getReasonPriority(reason)
                        } else {
                            getReasonPriority(reason).let loop@{ priority ->
                                if (priority < primaryReasonPriority) {
                                    primaryReason = reason
                                    primaryReasonPriority = priority
                                }
                            }
                        }
                    }
                    // This return exits getPrimaryReason itself, not just the let block.
                    return primaryReason
                }
        }

        /**
         * Any reason not named here maps to -1, which is lower than every listed value, so it
         * beats even EXPIRED_CLIENT when both are present.
         */
        private fun getReasonPriority(notReadyReason: JourneyTrackingNotReadyReason): Int =
            when (notReadyReason) {

                JourneyTrackingNotReadyReason.LOADING_STATIONS -> 7
                JourneyTrackingNotReadyReason.NO_NEARBY_STATION -> 8
                JourneyTrackingNotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY,
                JourneyTrackingNotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION -> 3
                JourneyTrackingNotReadyReason.CONNECTIVITY -> 3
                JourneyTrackingNotReadyReason.AIRPLANE_MODE_ENABLED -> 3
                JourneyTrackingNotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE -> 3
                JourneyTrackingNotReadyReason.SERVER_FAILURE -> 4
                JourneyTrackingNotReadyReason.UNABLE_TO_DISPLAY_TICKET -> 5
                JourneyTrackingNotReadyReason.USER_INSOLVENT -> 6
                JourneyTrackingNotReadyReason.EXPIRED_CLIENT -> 1    // highest prio
                JourneyTrackingNotReadyReason.MISSING_USER_DATA -> 9
                else -> -1
            }
    }

    data object SdkStateSync : SdkState

    data object SdkStateCheckingIn : SdkState

    data class SdkStateCheckingOut(val checkoutReasons: Set<JourneyTrackingCheckingOutReason>?) :
        SdkState {

        /**
         * Runs the same minimum search as the not-ready state; a null or empty set gives null.
         */
        fun getPrimaryReason(): JourneyTrackingCheckingOutReason? {
            var primaryReason: JourneyTrackingCheckingOutReason? = null
            var primaryReasonPriority = PRIORITY_HIGHEST
            checkoutReasons?.forEach { reason ->
                if (primaryReason == null) {
                    primaryReason = reason
                    primaryReasonPriority = getReasonPriority(reason)
                } else {
                    getReasonPriority(reason).let loop@{ priority ->
                        if (priority < primaryReasonPriority) {
                            primaryReason = reason
                            primaryReasonPriority = priority
                            // Leaves only this element's lambda, and forEach goes on with the next
                            // reason.
                            return@forEach
                        }
                    }
                }
            }
            return primaryReason
        }

        private fun getReasonPriority(checkoutReason: JourneyTrackingCheckingOutReason): Int =
            when (checkoutReason) {
                // This when is used as an expression with no else, so the enum has just this one
                // value and every reason ties at 1; the result is therefore the first reason the
                // set yields.
                JourneyTrackingCheckingOutReason.NO_CHECKOUT_LOCATION -> 1
            }
    }

    data class SdkStateTracking(val trackerDetails: TrackerDetails?) : SdkState

    data class SdkStateDravaTra(
        val reasons: Set<JourneyTrackingDravaTraReason>?,
        val isPowerSavingEnabled: Boolean = false
    ) : SdkState {
        /**
         * True only when reasons is non-null, non-empty and contains
         * LOCATION_SERVICES_WRONG_ACCURACY; a null set yields false rather than throwing.
         */
        fun hasLocationAccuracyIssue(): Boolean =
            reasons.isNullOrEmpty() == false && 
            reasons?.contains(JourneyTrackingDravaTraReason.LOCATION_SERVICES_WRONG_ACCURACY) == true
    }

    data class SdkStateClosed(
        val trackerId: TrackerId
    ) : SdkState

    data class SdkStateWarningsChanged(val warnings: List<JourneyTrackingWarning>) : SdkState

    data object SdkStateClosing : SdkState
}
