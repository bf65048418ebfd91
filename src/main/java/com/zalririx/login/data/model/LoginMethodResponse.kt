/*
 * Serializable wrapper holding the list of login methods in a response.
 */
package com.zalririx.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginMethodResponse(
    val loginMethods: List<LoginMethodResponseItem>,
)
