/*
 * Lists the ways starting a journey can fail; only ActivationFailed carries data, the tracking
 * ActivationError.
 */
package com.zalririx.app.shared.travel.domain.model

import com.zalririx.sdk.api.domains.tracking.ActivationError

sealed interface StartJourneyError {
    data object TrackingNotInactive : StartJourneyError
    data object CheckInParamsMissing : StartJourneyError
    data class ActivationFailed(val error: ActivationError) : StartJourneyError
}
