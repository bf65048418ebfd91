package com.zalririx.sdk.internal.services.community.geometry

/**
 * A latitude in degrees.
 */
@JvmInline
value class Latitude(val value: Double)
