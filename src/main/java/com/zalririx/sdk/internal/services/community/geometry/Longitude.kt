package com.zalririx.sdk.internal.services.community.geometry

/**
 * A longitude in degrees.
 */
@JvmInline
value class Longitude(val value: Double)
