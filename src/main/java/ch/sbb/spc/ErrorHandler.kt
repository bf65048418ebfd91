package ch.sbb.spc

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.IOException
import org.slf4j.LoggerFactory

class ErrorHandler {
    companion object {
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
        private val gson = Gson()
        private val LOGGER = LoggerFactory.getLogger(ErrorHandler::class.java)

        /**
         * Subclasses are matched as well, since `is` checks are used. Anything unmatched maps to
         * 20000.
         */
        fun getErrorCode(exception: Exception): Int {
            return when (exception) {
                is IOException -> 20009
                is JsonParseException, is JsonSyntaxException -> 20008
                else -> 20000
            }
        }

        fun getErrorCode(response: okhttp3.Response): Int {
            val httpCode = response.code
            when (httpCode) {
                400, 401 -> {
                    val oauthErrorCode = getOAuthErrorCode(response)
                    // A 400 whose OAuth error maps to 30003 is reported as 30002. A 401 keeps
                    // 30003.
                    return if (httpCode == 400 && oauthErrorCode == 30003)
                        30002
                    else
                        oauthErrorCode
                }
                402 -> return 30002
                403 -> return 30013
                503 -> return 20009
                else -> if(httpCode.toString().startsWith("5")) {/* error in auth server */
                    return 20010
                }
            }
            return 20000
        }

        /**
         * This reads and consumes the response body, so the caller cannot read it again
         * afterwards.
         */
        fun getOAuthErrorCode(response: okhttp3.Response): Int {
            try {
                // The body must be a flat JSON object of string values. Its "error" field selects
                // the code.
                val map = gson.fromJson<kotlin.collections.HashMap<String, String>>(response.body?.string(), object : TypeToken<HashMap<String, String>>(){}.type)
                if(map?.containsKey(RESPONSE_ERROR_KEY) == true) {
                    return when (map[RESPONSE_ERROR_KEY]) {
                        RESPONSE_ERROR_INVALID_REQUEST -> 30004
                        RESPONSE_ERROR_INVALID_CLIENT -> 30011
                        RESPONSE_ERROR_INVALID_GRANT -> 30003
                        RESPONSE_ERROR_UNAUTHORIZED_CLIENT -> 30005
                        RESPONSE_ERROR_UNSUPPORTED_GRANT_TYPE -> 30012
                        RESPONSE_ERROR_INVALID_SCOPE -> 30008
                        RESPONSE_ERROR_ACCESS_DENIED -> 30006
                        RESPONSE_ERROR_UNSUPPORTED_RESPONSE_TYPE -> 30007
                        RESPONSE_ERROR_TEMPORARILY_UNAVAILABLE -> 30010
                        RESPONSE_ERROR_SERVER_ERROR -> 30009
                        RESPONSE_ERROR_CONSENT_REQUIRED -> 40003
                        RESPONSE_ERROR_INTERACTION_REQUIRED -> 40000
                        RESPONSE_ERROR_LOGIN_REQUIRED -> 40001
                        RESPONSE_ERROR_ACCOUNT_SELECTION_REQUIRED -> 40002
                        RESPONSE_ERROR_INVALID_REQUEST_URI -> 40004
                        RESPONSE_ERROR_INVALID_REQUEST_OBJECT -> 40005
                        RESPONSE_ERROR_REQUEST_NOT_SUPPORTED -> 40006
                        RESPONSE_ERROR_REQUEST_URI_NOT_SUPPORTED -> 40007
                        RESPONSE_ERROR_REGISTRATION_NOT_SUPPORTED -> 40008
                        else -> if(response.code == 400) {
                            20007
                        } else {
                            30002
                        }
                    }
                }
            } catch (exception: JsonSyntaxException) {
                LOGGER.error("response json conversion failed: ", exception)
            } catch (exception: IOException) {
                LOGGER.error("response json conversion failed: ", exception)
            }

            // Used when the body has no "error" key, is empty, or fails to parse. A 400 gives
            // 20007; any other status gives 30002.
            return if(response.code == 400) {
                20007
            } else {
                30002
            }
        }
    }
}
