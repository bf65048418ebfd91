package com.zalririx.common.sdk.domain.model.auth

/**
 * authToken is computed once at construction, replacing every "_" in the template.
 */
internal data class AuthorizationTemplate(
    private val otp: OneTimePasswordTemplate,
    private val pinCode: String,
    private val phoneNumber: String
) {
    // The token template carries a "_" placeholder that is replaced by the PIN code
    val authToken: String = otp.tokenTemplate.replace("_", pinCode)
}
