/*
 * Serializable single login method: id and createdAt are required, externalId and userId may be
 * null, and further details sit in AdditionalInformation.
 */
package com.zalririx.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginMethodResponseItem(
    val additionalInformation: AdditionalInformation,
    val createdAt: String,
    val externalId: String?,
    val id: String,
    val userId: String?,
)
