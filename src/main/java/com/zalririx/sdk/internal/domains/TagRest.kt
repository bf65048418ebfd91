package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Serializable

/**
 * A label on a payment profile; it travels as a plain string.
 */
@Serializable
@JvmInline
internal value class TagRest(
    val value: String,
) : Tag {

    override fun value(): String = value

    override fun toString(): String = value
}
