/*
 * Serializable body for createLoginMethod; every field may be null.
 */
package com.zalririx.login.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LoginMethodsRequest(
    val hIdpHint: String?,
    val tokenType: String?,
    val tokenValue: String?,
)
