package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OpenIdConnectAuthErrorRest(
    @SerialName("error") val error: String,
    @SerialName("error_description") val description: String,
    @SerialName("error_hint") val hint: String?,
) {
    companion object {

        /**
         * Only IOException counts as a network error; every other throwable, including
         * serialization failures, becomes UNKNOWN_ERROR.
         */
        private fun typeFromThrowable(throwable: Throwable): OpenIdConnectAuthError.Type {

            return when (throwable) {
                is IOException -> OpenIdConnectAuthError.Type.NETWORK_ERROR
                else -> OpenIdConnectAuthError.Type.UNKNOWN_ERROR
            }
        }

        fun of(throwable: Throwable, statusCode: Int = -1): OpenIdConnectAuthErrorRest {
            // Builds a local error in the same shape as a server error response. A throwable
            // without a message gives the description "Error: null", and hint is always null. An
            // HTTP status (not -1) goes into the description, as in "Error (502): ...".
            return OpenIdConnectAuthErrorRest(
                error = typeFromThrowable(throwable).rawValue,
                description = if (statusCode == -1) "Error: ${throwable.message}" else "Error ($statusCode): ${throwable.message}",
                hint = null,
            )
        }
    }
}
