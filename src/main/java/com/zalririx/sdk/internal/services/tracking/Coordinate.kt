/*
 * A latitude and longitude pair that, as a data class, compares by both fields.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.internal.services.community.geometry.Latitude
import com.zalririx.sdk.internal.services.community.geometry.Longitude

data class Coordinate(val latitude: Latitude, val longitude: Longitude)
