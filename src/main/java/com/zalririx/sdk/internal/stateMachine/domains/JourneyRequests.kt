package com.zalririx.sdk.internal.stateMachine.domains

/**
 * The user asked to check in.
 */
internal data object CheckInRequested : StateEvent

/**
 * The user asked to check out.
 */
internal data object CheckoutRequest : StateEvent

/**
 * The position monitor received a position from a mock provider and rejected it; the journey can
 * not rely on the location service until a real position comes.
 */
internal data object MockLocationDetected : StateEvent
