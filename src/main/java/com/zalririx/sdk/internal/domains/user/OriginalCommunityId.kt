package com.zalririx.sdk.internal.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The community the user first registered in.
 */
@Serializable
internal data class OriginalCommunityId(
    @SerialName("originalCommunity") val originalCommunity: String,
)
