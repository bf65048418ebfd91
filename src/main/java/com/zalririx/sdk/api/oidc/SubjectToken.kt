package com.zalririx.sdk.api.oidc

/**
 * The user identifying subject token exchanged with the authenticator.
 */
data class SubjectToken(
    /**
     * One of the supported [SubjectToken.Type] format.
     */
    val token: String,
    val tokenType: Type,
    val idPHint: IdPHint,
) {
    enum class Type(
        val rawValue: String,
    ) {
        /**
         * rawValue holds the token-type URN; the enum name itself is only the Kotlin identifier.
         */
        ID_TOKEN("urn:ietf:params:oauth:token-type:id_token"),
        ACCESS_TOKEN("urn:ietf:params:oauth:token-type:access_token"),
        SMS_OTP_TOKEN("urn:zalririx:params:oauth:token-type:sms_otp_token"),
        EMAIL_OTP_TOKEN("urn:zalririx:params:oauth:token-type:email_otp_token"),
        SHORT_TOKEN("urn:zalririx:params:oauth:token-type:short_token"),
    }

    /**
     * Prints the full token value.
     */
    fun asDebugString() = "$tokenType='$token' from ${idPHint.value}"
}
