/*
 * Lists location-service problems: wrong accuracy, missing accuracy permission, or unavailable
 * service.
 */
package com.zalririx.common.domain.model

enum class JourneyTrackingDravaTraReason {
    LOCATION_SERVICES_WRONG_ACCURACY,
    LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION,
    LOCATION_SERVICE_NOT_AVAILABLE,
}
