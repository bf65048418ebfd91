/*
 * A serializable travel authorization implementing TravelAuthorizationInternal with info, metadata
 * and a token.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import kotlinx.serialization.Serializable

/**
 * Additional info keeps keys whose values may be null.
 */
@Serializable
internal data class TravelAuthorizationRestV3(
    override val additionalInfo: Map<String, String?>,
    override val metadata: TravelAuthorizationMetadataRestV3,
    override val travelToken: TravelTokenRestV3,
) : TravelAuthorizationInternal
