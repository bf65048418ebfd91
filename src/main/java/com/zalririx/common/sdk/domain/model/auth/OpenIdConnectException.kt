package com.zalririx.common.sdk.domain.model.auth

/**
 * This exception is thrown in case of a failed OpenID connect login flow
 *
 * @param description A description for the error
 *
 * @param type The type / identifier for the error.
 */
class OpenIdConnectException(description: String, val type: String) : Throwable(description)
