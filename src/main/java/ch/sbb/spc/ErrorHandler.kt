/*
 * Turns failures into RequestListener error codes: exceptions by their type, HTTP responses by
 * status, and 400 or 401 responses by the "error" value in their JSON body. getErrorCode(response)
 * delegates to getOAuthErrorCode for 400 and 401, which reads the body as a string. Because an
 * okhttp body can be read only once, callers cannot read it again afterwards. All members live in
 * the companion and share one Gson instance.
 */
package ch.sbb.spc

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.HttpURLConnection
import org.slf4j.LoggerFactory

class ErrorHandler {
    /**
     * Companion members are called on the class, as in ErrorHandler.getErrorCode(...), with no
     * instance.
     */
    companion object {
        /**
         * Values compared against the body's "error" field in getOAuthErrorCode.
         */
        private const val RESPONSE_ERROR_ACCESS_DENIED = "access_denied"
        private const val RESPONSE_ERROR_ACCOUNT_SELECTION_REQUIRED = "account_selection_required"
        private const val RESPONSE_ERROR_CONSENT_REQUIRED = "consent_required"
        private const val RESPONSE_ERROR_INTERACTION_REQUIRED = "interaction_required"
        private const val RESPONSE_ERROR_INVALID_CLIENT = "invalid_client"
        private const val RESPONSE_ERROR_INVALID_GRANT = "invalid_grant"
        private const val RESPONSE_ERROR_INVALID_REQUEST = "invalid_request"
        private const val RESPONSE_ERROR_INVALID_REQUEST_OBJECT = "invalid_request_object"
        private const val RESPONSE_ERROR_INVALID_REQUEST_URI = "invalid_request_uri"
        private const val RESPONSE_ERROR_INVALID_SCOPE = "invalid_scope"
        private const val RESPONSE_ERROR_KEY = "error"
        private const val RESPONSE_ERROR_LOGIN_REQUIRED = "login_required"
        private const val RESPONSE_ERROR_REGISTRATION_NOT_SUPPORTED = "registration_not_supported"
        private const val RESPONSE_ERROR_REQUEST_NOT_SUPPORTED = "request_not_supported"
        private const val RESPONSE_ERROR_REQUEST_URI_NOT_SUPPORTED = "request_uri_not_supported"
        private const val RESPONSE_ERROR_SERVER_ERROR = "server_error"
        private const val RESPONSE_ERROR_TEMPORARILY_UNAVAILABLE = "temporarily_unavailable"
        private const val RESPONSE_ERROR_UNAUTHORIZED_CLIENT = "unauthorized_client"
        private const val RESPONSE_ERROR_UNSUPPORTED_GRANT_TYPE = "unsupported_grant_type"
        private const val RESPONSE_ERROR_UNSUPPORTED_RESPONSE_TYPE = "unsupported_response_type"
        /**
         * Shared by all calls. Gson instances hold no per-call state.
         */
        private val gson = Gson()
        private val LOGGER = LoggerFactory.getLogger(ErrorHandler::class.java)

        /**
         * Subclasses are matched as well, since `is` checks are used. Anything unmatched maps to
         * SPC_ERROR_IO.
         */
        fun getErrorCode(exception: Exception): Int {
            // A SocketTimeoutException, being an IOException, gives SPC_ERROR_CONNECTION_FAILED.
            return when (exception) {
                is IOException -> RequestListener.SPC_ERROR_CONNECTION_FAILED
                is JsonParseException, is JsonSyntaxException -> RequestListener.SPC_ERROR_INVALID_RESPONSE
                else -> RequestListener.SPC_ERROR_IO
            }
        }

        /**
         * 400 and 401 depend on the body. 402, 403 and 503 have fixed codes, other 5xx give
         * SPC_ERROR_SERVER_FAILED, and everything else gives SPC_ERROR_IO.
         */
        fun getErrorCode(response: okhttp3.Response): Int {
            val httpCode = response.code
            when (httpCode) {
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    val oauthErrorCode = getOAuthErrorCode(response)
                    // A 400 whose OAuth error maps to SPC_ERROR_OAUTH_INVALID_GRANT is reported as
                    // SPC_ERROR_OAUTH_INVALID_TOKEN. A 401 keeps SPC_ERROR_OAUTH_INVALID_GRANT.
                    return if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST && oauthErrorCode == RequestListener.SPC_ERROR_OAUTH_INVALID_GRANT)
                        RequestListener.SPC_ERROR_OAUTH_INVALID_TOKEN
                    else
                        oauthErrorCode
                }
                // 402 is treated like an invalid token.
                HttpURLConnection.HTTP_PAYMENT_REQUIRED -> return RequestListener.SPC_ERROR_OAUTH_INVALID_TOKEN
                HttpURLConnection.HTTP_FORBIDDEN -> return RequestListener.SPC_ERROR_OAUTH_INSUFFICIENT_SCOPE
                HttpURLConnection.HTTP_UNAVAILABLE -> return RequestListener.SPC_ERROR_CONNECTION_FAILED
                else -> if(httpCode.toString().startsWith("5")) {/* error in auth server */
                    return RequestListener.SPC_ERROR_SERVER_FAILED
                }
            }
            // Reached for statuses such as 200, 302 or 404.
            return RequestListener.SPC_ERROR_IO
        }

        fun getOAuthErrorCode(response: okhttp3.Response): Int {
            try {
                // Reads the whole body as a string. A null body makes fromJson return null. A body
                // that is not a flat JSON object of string values throws JsonSyntaxException,
                // caught below.
                val map = gson.fromJson<kotlin.collections.HashMap<String, String>>(response.body?.string(), object : TypeToken<HashMap<String, String>>(){}.type)
                // `== true` also covers a null map, which then falls through to the status-based
                // fallback.
                if(map?.containsKey(RESPONSE_ERROR_KEY) == true) {
                    // For example, {"error":"invalid_grant"} gives SPC_ERROR_OAUTH_INVALID_GRANT,
                    // which getErrorCode reports as SPC_ERROR_OAUTH_INVALID_TOKEN when the status
                    // is 400.
                    return when (map[RESPONSE_ERROR_KEY]) {
                        RESPONSE_ERROR_INVALID_REQUEST -> RequestListener.SPC_ERROR_OAUTH_INVALID_REQUEST
                        RESPONSE_ERROR_INVALID_CLIENT -> RequestListener.SPC_ERROR_OAUTH_INVALID_CLIENT
                        RESPONSE_ERROR_INVALID_GRANT -> RequestListener.SPC_ERROR_OAUTH_INVALID_GRANT
                        RESPONSE_ERROR_UNAUTHORIZED_CLIENT -> RequestListener.SPC_ERROR_OAUTH_UNAUTHORIZED_CLIENT
                        RESPONSE_ERROR_UNSUPPORTED_GRANT_TYPE -> RequestListener.SPC_ERROR_OAUTH_UNSUPPORTED_GRANT_TYPE
                        RESPONSE_ERROR_INVALID_SCOPE -> RequestListener.SPC_ERROR_OAUTH_INVALID_SCOPE
                        RESPONSE_ERROR_ACCESS_DENIED -> RequestListener.SPC_ERROR_OAUTH_ACCESS_DENIED
                        RESPONSE_ERROR_UNSUPPORTED_RESPONSE_TYPE -> RequestListener.SPC_ERROR_OAUTH_UNSUPPORTED_RESPONSE_TYPE
                        RESPONSE_ERROR_TEMPORARILY_UNAVAILABLE -> RequestListener.SPC_ERROR_OAUTH_TEMPORARILY_UNAVAILABLE
                        RESPONSE_ERROR_SERVER_ERROR -> RequestListener.SPC_ERROR_OAUTH_SERVER_ERRROR
                        RESPONSE_ERROR_CONSENT_REQUIRED -> RequestListener.SPC_ERROR_OIDC_CONSENT_REQUIRED
                        RESPONSE_ERROR_INTERACTION_REQUIRED -> RequestListener.SPC_ERROR_OIDC_INTERACTION_REQUIRED
                        RESPONSE_ERROR_LOGIN_REQUIRED -> RequestListener.SPC_ERROR_OIDC_LOGIN_REQUIRED
                        RESPONSE_ERROR_ACCOUNT_SELECTION_REQUIRED -> RequestListener.SPC_ERROR_OIDC_ACCOUNT_SELECTION_REQUIRED
                        RESPONSE_ERROR_INVALID_REQUEST_URI -> RequestListener.SPC_ERROR_OIDC_INVALID_REQUEST_URI
                        RESPONSE_ERROR_INVALID_REQUEST_OBJECT -> RequestListener.SPC_ERROR_OIDC_INVALID_REQUEST_OBJECT
                        RESPONSE_ERROR_REQUEST_NOT_SUPPORTED -> RequestListener.SPC_ERROR_OIDC_REQUEST_NOT_SUPPORTED
                        RESPONSE_ERROR_REQUEST_URI_NOT_SUPPORTED -> RequestListener.SPC_ERROR_OIDC_REQUEST_URI_NOT_SUPPORTED
                        RESPONSE_ERROR_REGISTRATION_NOT_SUPPORTED -> RequestListener.SPC_ERROR_OIDC_REGRISTRATION_NOT_SUPPORTED
                        else -> if(response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                            RequestListener.SPC_ERROR_INVALID_REQUEST
                        } else {
                            RequestListener.SPC_ERROR_OAUTH_INVALID_TOKEN
                        }
                    }
                }
            } catch (exception: JsonSyntaxException) {
                LOGGER.error("response json conversion failed: ", exception)
            } catch (exception: IOException) {
                LOGGER.error("response json conversion failed: ", exception)
            }

            // Used when the body has no "error" key, is empty, or fails to parse. A 400 gives
            // SPC_ERROR_INVALID_REQUEST; any other status gives SPC_ERROR_OAUTH_INVALID_TOKEN.
            return if(response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                RequestListener.SPC_ERROR_INVALID_REQUEST
            } else {
                RequestListener.SPC_ERROR_OAUTH_INVALID_TOKEN
            }
        }
    }
}
