/*
 * Exposes a single shared entry point that wraps OAuthManager calls for login, logout,
 * registration, tokens, user info, reauthentication, portal pages and SSO links. Nearly every
 * suspend method runs the same sequence: fetch discovery data with the stored settings, return
 * early on error code 40009, then build a Request of the matching type. Several methods first
 * obtain a token through internalGetToken and stop if its error code is not 0. init must run
 * before any method that reads settings.
 */
package ch.sbb.spc

import android.content.Context
import android.net.Uri

@Suppress("TooManyFunctions")
object CalsaRaLoginTaskManager {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, so every
     * discovery-based method depends on init having run.
     */
    lateinit var settings: Settings
        private set

    /**
     * Locks on the object itself; only init takes this lock, so the other methods do not wait on
     * it.
     */
    @Synchronized
    fun init(clientContext: Context, clientSettings: Settings) {
        settings = clientSettings
        OAuthManager.init(clientContext, settings.clientId)
    }

    /**
     * Unlike the suspend overload, this skips discovery and returns whatever OAuthManager
     * currently holds.
     */
    fun getToken(): Token {
        return OAuthManager.getCurrentToken()
    }

    suspend fun login(scope: Scope): TokenResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        // Only code 40009 ends the call here. For any other code, discoveryData must be non-null
        // because the !! below throws otherwise.
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        val request = Request(
                type = Request.RequestType.LOGIN,
                settings = settings,
                discoveryData = discoveryResponse.discoveryData!!,
                scope = scope,
        )
        val response = OAuthManager.login(request)
        // Any code other than 20001, including success, is returned as is.
        if (response.errorCode != 20001) {
            return response as TokenResponse
        }
        // Retry the login for this error code
        return login(scope)
    }

    suspend fun logout(): SimpleResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        // Logout needs discovery data only; no token is fetched first.
        return OAuthManager.logout(settings = settings, discoveryData = discoveryResponse.discoveryData!!)
    }

    fun isKeyStoreAvailable(): Boolean {
        return OAuthManager.isKeyStoreAvailable()
    }

    suspend fun register(): SimpleResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        val request = Request(
                type = Request.RequestType.REGISTER,
                settings = settings,
                discoveryData = discoveryResponse.discoveryData!!,
        )
        // Registration also skips the token step and wraps OAuthManager's result in a
        // SimpleResponse.
        return SimpleResponse(OAuthManager.register(request))
    }

    suspend fun getToken(forceRefresh: Boolean): TokenResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        // Passing forceRefresh = false leaves the choice of whether to refresh to OAuthManager;
        // true asks it to refresh.
        return internalGetToken(forceRefresh, discoveryResponse.discoveryData!!)
    }

    suspend fun openCalsaRaPage(page: Page, infoAboDetailsId: String? = null): Response {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            // Response matches neither named class in toErrorResponse, so the else branch builds a
            // SimpleResponse.
            return discoveryResponse.toErrorResponse<Response>()
        }
        val discoveryData = discoveryResponse.discoveryData!!
        // A token is refreshed before any page opens. A non-zero code stops the call, and its
        // developer message must then be non-null because of the !! below.
        val response = internalGetToken(forceRefresh = true, discoveryData)
        if (response.errorCode != 0) {
            return SimpleResponse(response.errorCode, response.developerErrorMessage!!)
        }
        return if (page == Page.INFO_ABO_DETAILS) {
            // The id is checked only after the refresh. For example, INFO_ABO_DETAILS with an id
            // of "" still refreshes the token and then returns code 20000.
            if (infoAboDetailsId.isNullOrEmpty()) {
                SimpleResponse(20000, "infoAboDetailsId not set")
            } else {
                val request = Request(
                        type = Request.RequestType.CALSARA_PAGE,
                        settings = settings,
                        discoveryData = discoveryData,
                        page = page,
                        infoAboDetailsId = infoAboDetailsId
                )
                OAuthManager.calsaRaPage(request)
            }
        } else {
            // Other pages ignore infoAboDetailsId, even when the caller passes one.
            val request = Request(
                    type = Request.RequestType.CALSARA_PAGE,
                    settings = settings,
                    discoveryData = discoveryData,
                    page = page,
            )
            OAuthManager.calsaRaPage(request)
        }
    }

    suspend fun generateSSOLink(url: Uri): SSOResponse {
        // This runs before discovery and token work, so no request is made for these hosts. It is
        // a substring match, so any host containing "calsara.ch" is refused, and a null host
        // passes.
        if (url.host?.contains("calsara.ch") == true) {
            return SSOResponse(20011, "SSO Unavailable for calsara.ch host")
        }
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            // toErrorResponse has no SSOResponse branch, so the discovery error fields are copied
            // by hand.
            return SSOResponse(discoveryResponse.errorCode, discoveryResponse.developerErrorMessage, discoveryResponse.userErrorMessage)
        }
        val response = internalGetToken(forceRefresh = true, discoveryResponse.discoveryData!!)
        if (response.errorCode != 0) {
            return SSOResponse(response.errorCode, response.developerErrorMessage)
        }
        // A token result with code 0 can still lack an access token, and that case is returned as
        // code 30001.
        if (response.accessToken == null) {
            return SSOResponse(30001, "No accesstoken")
        }
        return OAuthManager.generateSSOUrl(url = url.toString(), accessToken = response.accessToken, settings = settings)
    }

    suspend fun getUserInfo(): UserInfoResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        val discoveryData = discoveryResponse.discoveryData!!
        // The token result is used only for its error code. The user-info request itself carries
        // forceRefresh = false and no token.
        val response = internalGetToken(forceRefresh = false, discoveryData)
        if (response.errorCode != 0) {
            return UserInfoResponse(response.errorCode, response.developerErrorMessage!!)
        }
        val request = Request(
                type = Request.RequestType.USERINFO,
                settings = settings,
                discoveryData = discoveryData,
                forceRefresh = false,
        )
        return OAuthManager.userInfo(request)
    }

    suspend fun reauthenticate(reauthenticationMethod: ReauthenticationMethod, screenLockInfoText: String): SimpleResponse {
        val discoveryResponse = OAuthManager.getDiscoveryData(settings)
        if (discoveryResponse.errorCode == 40009) {
            return discoveryResponse.toErrorResponse()
        }
        val discoveryData = discoveryResponse.discoveryData!!
        // Reauthentication always forces a token refresh before it builds its own request.
        val response = internalGetToken(forceRefresh = true, discoveryData)
        if (response.errorCode != 0) {
            return SimpleResponse(response.errorCode, response.developerErrorMessage!!)
        }
        val request = Request(
                type = Request.RequestType.REAUTHENTICATE,
                settings = settings,
                discoveryData = discoveryData,
                reauthenticationMethod = reauthenticationMethod,
                screenLockInfoText = screenLockInfoText
        )
        return SimpleResponse(OAuthManager.reauthenticate(request))
    }

    /**
     * Shared by getToken(forceRefresh), openCalsaRaPage, generateSSOLink, getUserInfo and
     * reauthenticate, so each token request is built the same way from the current settings.
     */
    private suspend fun internalGetToken(forceRefresh: Boolean, discoveryData: DiscoveryRepository.DiscoveryData): TokenResponse {
        return OAuthManager.token(
                request = Request(
                        type = Request.RequestType.TOKEN,
                        settings = settings,
                        discoveryData = discoveryData,
                        forceRefresh = forceRefresh,
                )
        )
    }

    // Builds an error response of the requested type from a failed discovery lookup
    private inline fun <reified T : Any> DiscoveryDataResponse.toErrorResponse(): T {
        // The match compares exact classes, so a subclass of either named type falls through to
        // the SimpleResponse branch.
        return when (T::class) {
            UserInfoResponse::class -> UserInfoResponse(errorCode, developerErrorMessage, userErrorMessage) as T
            TokenResponse::class -> TokenResponse(errorCode, developerErrorMessage, userErrorMessage) as T
            else -> SimpleResponse(errorCode, developerErrorMessage, userErrorMessage) as T
        }
    }
}
