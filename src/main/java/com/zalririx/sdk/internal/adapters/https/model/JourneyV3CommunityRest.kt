/*
 * Serializable JSON model that carries a community's id and name through the JourneyV3Community
 * interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3Community
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyV3CommunityRest(
    override val id: String,
    override val name: String,
) : JourneyV3Community
