package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * The user asked to check in, with these check-in parameters.
 */
internal data class CheckInRequested(val params: CheckInParamsWithPositions) : StateEvent

/**
 * The user asked to check out; force checks out without waiting for the conditions.
 */
internal data class CheckoutRequest(val force: Boolean) : StateEvent

/**
 * The position monitor received a position from a mock provider and rejected it; the journey can
 * not rely on the location service until a real position comes.
 */
internal data object MockLocationDetected : StateEvent
