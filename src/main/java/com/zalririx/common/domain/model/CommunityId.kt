package com.zalririx.common.domain.model

/**
 * Typed wrapper keeps community ids apart from other string ids.
 */
@JvmInline
value class CommunityId(
    /**
     * The string value of the ID
     */
    val value: String
)
