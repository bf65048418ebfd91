/*
 * Decides, after a 401 or 403, whether the stored token should be cleared. With rotating
 * authorization it always is; otherwise only when a token was sent and the error body does not
 * carry one specific error code.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import android.util.Log
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.utils.JsonConfig
import com.zalririx.sdk.internal.utils.TokenNotifier
import kotlinx.serialization.builtins.nullable
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset

internal class UnauthorizedResponseHandler(authorizationStyle: AuthorizationStyle, private val tokenStorage: TokenNotifier) {
    companion object {
        private const val TAG = "UnauthorizedResponseHandler"
    }

    private val isRotating = authorizationStyle is RotatingAuthorizationStyle

    fun handleUnauthorized(
        token: UserAuthorizationToken?,
        response: Response,
    ) {
        Log.d(TAG, "Not Authenticated")
        // Example: non-rotating with a token sent and body code 67207172 keeps the token; the same
        // case with any other or unreadable body clears it; no token sent keeps it.
        if (isRotating || (token != null && !isInvalidTokenResponse(response))) {
            tokenStorage.clearToken(true)
        }
    }

    private fun isInvalidTokenResponse(response: Response): Boolean {
        return try {
            response.body?.let {
                val source = it.source()
                // Buffering the whole body and reading a clone leaves the original bytes
                // unconsumed, so the caller can still read the response body.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer()
                val clonedBuffer: Buffer = buffer.clone()
                val charset: Charset = Charset.forName("UTF-8")
                val bodyString = clonedBuffer.readString(charset)

                bodyString?.let {
                    val parsedResponse =
                        JsonConfig.json.decodeFromString<ErrorResponseImpl?>(
                            ErrorResponseImpl.serializer().nullable,
                            string = it,
                        )
                    parsedResponse != null && parsedResponse.code == 67207172
                } ?: false
            } ?: false
        } catch (e: Exception) {
            Log.d(TAG, "Exception while handling unauthorized response: ${e.localizedMessage}")
            e.printStackTrace()
            // Any read or JSON failure counts as not matching, which clears the storage whenever a
            // token was sent.
            false
        }
    }
}
