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
 * No location service can be used on the device.
 */
internal data object LocationServiceUnavailable : StateEvent
