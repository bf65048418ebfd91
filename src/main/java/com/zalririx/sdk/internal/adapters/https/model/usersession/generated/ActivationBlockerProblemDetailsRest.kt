/*
 * Holds a problem-details JSON body in the RFC 7807 shape, extended with a set of activation
 * blocking reasons.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Json instance must register a contextual URI serializer, or decoding fails; detail and
 * instance may be absent and then default to null.
 */
@Serializable
data class ActivationBlockerProblemDetailsRest(
    @SerialName("type")
    @Contextual
    val type: URI,
    @SerialName("title")
    val title: String,
    @SerialName("status")
    val status: Int,
    @SerialName("reasons")
    val reasons: Set<@Serializable(with = ActivationBlockingReasonRestSerializer::class) ActivationBlockingReasonRest>,
    @SerialName("detail")
    val detail: String? = null,
    @SerialName("instance")
    @Contextual
    val instance: URI? = null,
)
