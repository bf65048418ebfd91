/*
 * Holds a session transfer token and its expiry, decoded with kotlinx.serialization.
 */
package com.zalririx.logintransfer.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionTransferTokenResponse(
    val expiresAt: String,
    val token: String
)
