package com.zalririx.sdk.api.domains.tracking

import java.util.UUID

/**
 * Describes a hint which can affect the quality of tracking.
 */
public data class Hint(
    val id: UUID,
    val type: HintType,
)
