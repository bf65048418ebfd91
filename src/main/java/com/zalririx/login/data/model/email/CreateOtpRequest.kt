/*
 * Serializable body naming the OTP destination for getEmailOtpVerificationToken.
 */
package com.zalririx.login.data.model.email

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateOtpRequest(
    val otpDestination: String,
)
