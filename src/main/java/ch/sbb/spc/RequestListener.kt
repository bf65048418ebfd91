/*
 * Generic callback for delivering a result of type T, plus a table of integer result codes grouped
 * by range. 0 means no error. The 20000s are general request and transport errors, the 30000s
 * OAuth errors, the 40000s OIDC errors, the 50000s account and device errors, and the 60000s
 * success outcomes.
 */
package ch.sbb.spc

/**
 * T is chosen by the caller, so one listener type serves any response class.
 */
interface RequestListener<T> {
    /**
     * Callback interface for result delivery.
     */
    fun onResult(result: T)

    companion object {
        // Matches the default errorCode of 0 in SSOResponse, so a response built without an
        // explicit code reads as no error.
        const val SPC_ERROR_NO_ERROR: Int = 0
        const val SPC_ERROR_IO: Int = 20000
        const val SPC_ERROR_ACCESS_DENIED: Int = 20001
        const val SPC_ERROR_CANCELLED: Int = 20002
        const val SPC_ERROR_NO_WEB_BROWSER_FOUND: Int = 20003
        const val SPC_ERROR_USER_LOGGED_IN: Int = 20004
        const val SPC_ERROR_REAUTH_METHOD_UNAVAILABLE: Int = 20005
        const val SPC_ERROR_REAUTH_FAILED: Int = 20006
        const val SPC_ERROR_INVALID_REQUEST: Int = 20007
        const val SPC_ERROR_INVALID_RESPONSE: Int = 20008
        const val SPC_ERROR_CONNECTION_FAILED: Int = 20009
        const val SPC_ERROR_SERVER_FAILED: Int = 20010
        const val SPC_ERROR_SSO_UNAVAILABLE: Int = 20011

        // OAuth codes start at 30001; no constant here has the value 30000.
        const val SPC_ERROR_OAUTH_NO_TOKEN: Int = 30001
        const val SPC_ERROR_OAUTH_INVALID_TOKEN: Int = 30002
        const val SPC_ERROR_OAUTH_INVALID_GRANT: Int = 30003
        const val SPC_ERROR_OAUTH_INVALID_REQUEST: Int = 30004
        const val SPC_ERROR_OAUTH_UNAUTHORIZED_CLIENT: Int = 30005
        const val SPC_ERROR_OAUTH_ACCESS_DENIED: Int = 30006
        const val SPC_ERROR_OAUTH_UNSUPPORTED_RESPONSE_TYPE: Int = 30007
        const val SPC_ERROR_OAUTH_INVALID_SCOPE: Int = 30008
        const val SPC_ERROR_OAUTH_SERVER_ERRROR: Int = 30009
        const val SPC_ERROR_OAUTH_TEMPORARILY_UNAVAILABLE: Int = 30010
        const val SPC_ERROR_OAUTH_INVALID_CLIENT: Int = 30011
        const val SPC_ERROR_OAUTH_UNSUPPORTED_GRANT_TYPE: Int = 30012
        const val SPC_ERROR_OAUTH_INSUFFICIENT_SCOPE: Int = 30013

        // Unlike the OAuth group, OIDC codes start at the round value 40000.
        const val SPC_ERROR_OIDC_INTERACTION_REQUIRED: Int = 40000
        const val SPC_ERROR_OIDC_LOGIN_REQUIRED: Int = 40001
        const val SPC_ERROR_OIDC_ACCOUNT_SELECTION_REQUIRED: Int = 40002
        const val SPC_ERROR_OIDC_CONSENT_REQUIRED: Int = 40003
        const val SPC_ERROR_OIDC_INVALID_REQUEST_URI: Int = 40004
        const val SPC_ERROR_OIDC_INVALID_REQUEST_OBJECT: Int = 40005
        const val SPC_ERROR_OIDC_REQUEST_NOT_SUPPORTED: Int = 40006
        const val SPC_ERROR_OIDC_REQUEST_URI_NOT_SUPPORTED: Int = 40007
        const val SPC_ERROR_OIDC_REGRISTRATION_NOT_SUPPORTED: Int = 40008
        const val SPC_ERROR_OIDC_PROVIDER_CONFIGURATION_UNAVAILABLE: Int = 40009

        // Codes 50000 to 50005 cover terms acceptance, calsara state, medium id and keystore
        // availability.
        const val SPC_ERROR_TERMS_NOT_ACCEPTED: Int = 50000
        const val SPC_ERROR_BLOCKED_CALSARA: Int = 50001
        const val SPC_ERROR_MISSING_CALSARA: Int = 50002
        const val SPC_ERROR_TOO_MANY_CALSARA_ACTIVATIONS: Int = 50003
        const val SPC_ERROR_INVALID_MEDIUM_ID: Int = 50004
        const val SPC_ERROR_KEYSTORE_UNAVAILABLE: Int = 50005

        // These are success outcomes, not errors, so a nonzero code does not by itself mean the
        // request failed.
        const val SPC_SUCCESS_ACCOUNT_DELETED: Int = 60001
        const val SPC_SUCCESS_LOGIN_CHANGED: Int = 60002
        const val SPC_SUCCESS_PROFILE_CHANGED: Int = 60003
        const val SPC_SUCCESS_CARD_LINKED: Int = 60004
    }
}
