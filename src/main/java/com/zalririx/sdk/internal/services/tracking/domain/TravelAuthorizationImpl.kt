/*
 * Wraps a TravelAuthorizationRestV3 and exposes its additionalInfo, metadata and travelToken
 * through getters that read restV3 on each access, so it holds no other state.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationMetadata
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through TravelAuthorizationImplSerializer, not a generated serializer.
 */
@Serializable(with = TravelAuthorizationImplSerializer::class)
internal data class TravelAuthorizationImpl(
    val restV3: TravelAuthorizationRestV3
): TravelAuthorizationInternal {
    override val additionalInfo: Map<String, String?> get() = restV3.additionalInfo

    override val metadata: TravelAuthorizationMetadata get() = restV3.metadata

    override val travelToken: TravelTokenRestV3 get() = restV3.travelToken
}
