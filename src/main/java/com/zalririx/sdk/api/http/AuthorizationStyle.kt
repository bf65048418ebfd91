package com.zalririx.sdk.api.http

/**
 * How the SDK authorizes its calls. [type] is written into the stored JSON ("plain", "oidc" or
 * "rotating") and read back to pick the style.
 */
sealed class AuthorizationStyle {
    abstract val type: String
}
