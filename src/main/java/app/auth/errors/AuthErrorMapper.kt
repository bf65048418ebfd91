/*
 * Converts an OpenID Connect error type string into the ErrorMessage the app shows; any type not
 * listed is treated as a generic ApiError.
 */
package app.auth.errors

import app.error2.ApiError
import app.error2.BlockedUserError
import app.error2.ConnectivityError
import app.error2.ErrorMessage
import app.solneno.InvalidOtpDialog
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError.Type

class AuthErrorMapper() {

    fun mapError(errorType: String): ErrorMessage {
        // The input is upper-cased before comparison, so "invalid_grant" matches too, but only a
        // Type whose toString() is upper case can ever match.
        return when (errorType.uppercase()) {
            Type.INVALID_SCOPE.toString(),
            Type.INVALID_REQUEST.toString(),
            Type.INVALID_CLIENT.toString(),
            Type.UNAUTHORIZED_CLIENT.toString(),
            Type.UNSUPPORTED_GRANT_TYPE.toString(),
            Type.UNKNOWN_ERROR.toString() -> ApiError()
            Type.INVALID_GRANT.toString() -> InvalidOtpDialog()
            Type.USER_BLOCKED.toString() -> BlockedUserError()
            Type.NETWORK_ERROR.toString() -> ConnectivityError()
            else -> ApiError()
        }
    }
}
