package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAuthErrorRest

/**
 * The SDK wraps any error raised by the authentication from the
 * [OpenIdConnectAuthenticator.validateToken] method into an OAuth2 error type.
 */
data class OpenIdConnectAuthError(
    /**
     * OAuth 2.0 error type:
     * - One of the OAuth 2.0 error codes,
     * - Defaults to _unknown_error_ for non OAuth2 error types.
     */
    val type: Type,

    /**
     * OAuth 2.0 error description:
     * - OAuth2 error description compliant if any,
     * - Custom error message otherwise.
     */
    val description: String,

    val hint: String?,
) {
    @Suppress("CyclomaticComplexMethod", "unused")
    fun isCausingLogout(): Boolean =
        when (type) {
            Type.INVALID_SCOPE,
            Type.INVALID_REQUEST,
            Type.INVALID_CLIENT,
            Type.INVALID_GRANT,
            Type.UNAUTHORIZED_CLIENT,
            Type.UNSUPPORTED_GRANT_TYPE,
            Type.USER_BLOCKED,
            Type.SMS_OTP_REGISTRATION_NOT_ALLOWED,
            -> true
            // Network and unclassified errors return false.
            Type.NETWORK_ERROR,
            Type.UNKNOWN_ERROR,
            -> false
        }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    enum class Type(
        val rawValue: String,
    ) {
        INVALID_SCOPE("invalid_scope"),
        INVALID_REQUEST("invalid_request"),
        INVALID_CLIENT("invalid_client"),
        INVALID_GRANT("invalid_grant"),
        UNAUTHORIZED_CLIENT("unauthorized_client"),
        UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"),
        USER_BLOCKED("user_blocked"),
        NETWORK_ERROR("network_error"),
        SMS_OTP_REGISTRATION_NOT_ALLOWED("sms_otp_registration_not_allowed"),
        UNKNOWN_ERROR("unknown_error"),
        ;

        @Suppress("unused")
        companion object {
            /**
             * Matches by upper-casing the raw code, e.g. "invalid_grant" gives INVALID_GRANT; a
             * code with no matching constant throws IllegalArgumentException.
             */
            fun of(rawValue: String): Type = valueOf(rawValue.uppercase())
        }
    }

    companion object {
        /**
         * Throws if restError.error names no Type constant.
         */
        internal fun fromRest(restError: OpenIdConnectAuthErrorRest) =
            OpenIdConnectAuthError(Type.of(restError.error), restError.description, restError.hint)
    }
}
