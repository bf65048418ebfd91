/*
 * Suspending calls that find stations and read the lookup settings. Each one returns Either, with
 * the server's error response on the left.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import arrow.core.Either
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.StationLookupConfiguration

/**
 * Stations near a position or around a beacon, and how the SDK looks them up.
 */
internal interface StationApi {
    suspend fun fetchStationsByPosition(
        point: GeoJsonPoint,
        hasAdditionalCommunity: AdditionalCommunityFlag
    ): Either<ErrorResponseImpl, List<Station>>

    /**
     * A beacon is named by its uuid, major and minor numbers; like the position lookup, this call
     * also passes the additional-community flag.
     */
    suspend fun fetchStationsByBeacon(
        uuid: String,
        major: Int,
        minor: Int,
        hasAdditionalCommunity: AdditionalCommunityFlag
    ): Either<ErrorResponseImpl, List<Station>>

    /**
     * Takes no position or beacon, and returns the settings for how stations are looked up.
     */
    suspend fun fetchStationLookupConfiguration(): Either<ErrorResponseImpl, StationLookupConfiguration>
}
