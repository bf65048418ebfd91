package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so JSON missing any key fails decoding.
 */
@Serializable
data class PassZoneRest (

    /* A reference to a zone linked to a tariff. */
    @SerialName(value = "id")
    val id: String,

    @SerialName(value = "name")
    val name: String,

    /* A tariff identifier. */
    @SerialName(value = "tariffId")
    val tariffId: String

)
