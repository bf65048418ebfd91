package com.zalririx.sdk.internal

/**
 * An error met while looking after a journey, such as a failed station lookup, with its cause.
 */
class JourneyEvent(val throwable: Throwable?)
