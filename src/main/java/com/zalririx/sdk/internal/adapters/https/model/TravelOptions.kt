package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Serializable

/**
 * The ticket options of a check-in.
 */
@Serializable
internal data class TravelOptions(
    val classLevel: ClassLevel,
)
