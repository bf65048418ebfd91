/*
 * Serializable login-method details; externalIdType is required, while the email identifier and
 * OTP channel and destination may be null.
 */
package com.zalririx.login.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInformation(
    val emailIdentifier: String?,
    val externalIdType: String,
    val otpChannel: String?,
    val otpDestination: String?,
)
