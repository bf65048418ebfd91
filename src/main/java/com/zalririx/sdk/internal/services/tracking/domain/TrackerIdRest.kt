package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * The tracker id that [TrackerId.create] builds; as a serializable value class it is encoded as
 * the bare string, and two ids with the same value are equal.
 */
@Serializable
@JvmInline
internal value class TrackerIdRest(
    private val value: String,
) : TrackerId {
    override fun value(): String = value

    override fun toString(): String = value
}
