/*
 * Kotlinx-serialization model of a problem-details error body reporting not-travel-ready reasons;
 * both URI fields are contextual, so the Json instance needs a registered URI serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type, title, status and reasons must be present to decode; detail and instance may be absent.
 */
@Serializable
internal data class NotTravelReadyProblemDetailsRest(
    @SerialName("type")
    val type: @Contextual URI,
    @SerialName("title")
    val title: String,
    @SerialName("status")
    val status: Int,
    @SerialName("reasons")
    val reasons: Set<@Serializable(NotTravelReadyReasonRestSerializer::class) NotTravelReadyReasonRest>,
    @SerialName("detail")
    val detail: String? = null,
    @SerialName("instance")
    val instance: @Contextual URI? = null,
)
