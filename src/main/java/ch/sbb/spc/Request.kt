/*
 * Immutable description of one request: its type, settings, discovery data and optional scope,
 * page, code and other fields. Unless given, the request id is a fresh random UUID string and
 * reauthentication defaults to the device screen lock.
 */
package ch.sbb.spc

import java.util.UUID

data class Request (val requestType: RequestType,
                    val sidSettings: Settings,
                    val discoveryData : DiscoveryRepository.DiscoveryData,
                    val scope: Scope? = null,
                    val isForceRefresh: Boolean = false,
                    val requestId : String = UUID.randomUUID().toString(),
                    val reauthenticationMethod: ReauthenticationMethod = ReauthenticationMethod.DEVICE_SCREENLOCK,
                    val screenLockInfoText: String? = null,
                    val page: Page? = null,
                    val code: String? = null,
                    val infoAboDetailsId: String? = null
) {

    /**
     * True only for LOGIN and TOKEN; every other request type gives false.
     */
    fun isTokenRequest(): Boolean {
      return requestType == RequestType.LOGIN || requestType == RequestType.TOKEN
    }

    enum class RequestType {
        LOGIN,
        LOGOUT,
        TOKEN,
        USERINFO,
        CALSARA_PAGE,
        REAUTHENTICATE,
        REGISTER,
        FILL_USERINFO,
    }
}
