package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A machine-readable format for specifying errors in HTTP API responses.
 */
@Serializable
data class ProblemDetailsRest (

    /* A URI reference that identifies the problem type. */
    @Contextual
    @SerialName(value = "type")
    val type: URI,

    /* A short summary of the problem type. */
    @SerialName(value = "title")
    val title: kotlin.String,

    /* The HTTP status code for this occurrence of the problem. */
    @SerialName(value = "status")
    val status: kotlin.Int,

    /* A human-readable explanation specific to this
            occurrence of the problem. */
    @SerialName(value = "detail")
    val detail: kotlin.String? = null,

    /* A URI reference that identifies the specific
            occurrence of the problem. */
    @Contextual
    @SerialName(value = "instance")
    val instance: URI? = null

)
