package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable
import com.zalririx.sdk.internal.utils.CoordinatesSerializer

// Contains *only* latitude and longitude
@Serializable(with = CoordinatesSerializer::class)
data class Coordinates(val latitude: Double, val longitude: Double)
