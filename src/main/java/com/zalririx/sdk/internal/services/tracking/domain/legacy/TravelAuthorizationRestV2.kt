/*
 * Bundles additional info, metadata and travel token into one serializable travel authorization
 * record that is visible only inside the module.
 */
package com.zalririx.sdk.internal.services.tracking.domain.legacy

import kotlinx.serialization.Serializable

@Serializable
internal data class TravelAuthorizationRestV2(
      val additionalInfo: TravelAuthorizationAdditionalInfoV2,
      val metadata: TravelAuthorizationMetadataRestV2,
      val travelToken: TravelTokenRestV2
    )
