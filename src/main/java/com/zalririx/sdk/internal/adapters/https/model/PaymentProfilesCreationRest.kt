package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Body of the request that creates a named payment profile.
 */
@Serializable
internal data class PaymentProfilesCreationRest(
    val name: String,
    val tags: Set<@Contextual Tag>,
)
