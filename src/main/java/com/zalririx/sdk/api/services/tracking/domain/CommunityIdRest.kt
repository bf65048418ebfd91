/*
 * This inline value class holds the raw string, serializes as that plain string, and returns it
 * unchanged from `value()`.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class CommunityIdRest(
    private val value: String,
) : CommunityId {
    override fun value(): String = value
}
