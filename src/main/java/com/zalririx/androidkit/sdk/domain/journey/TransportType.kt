package com.zalririx.androidkit.sdk.domain.journey

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType

/**
 * How a leg outside public transport was travelled, as the SDK reports it.
 */
enum class TransportType {
    PEDESTRIAN,
    CAR,
    UNKNOWN;

    companion object {
        fun fromSdk(transportType: NonPTTransportType): TransportType = valueOf(transportType.name)
    }
}
