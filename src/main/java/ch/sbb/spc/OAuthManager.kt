/*
 * Runs an OAuth authorization-code login with PKCE in a custom tab, exchanges the code for tokens,
 * refreshes, stores and revokes them, and uses the access token for userinfo and SSO-ticket pages.
 * Either init overload must run first, because most methods dereference store, context, httpClient
 * or discoveryRepository with no null check. Browser flows build a URL and pass it to openUri,
 * which waits on ActivityResultObserver for the tab's result and hands it to processLoginResponse,
 * processRegisterResponse or processReauthenticateResponse by result type. The codeVerifier field
 * links executeAuthorizeRequest to the later executeGetTokenRequest, so a code exchange must
 * follow the authorize call that created its verifier. Two mutexes keep discovery loading and
 * token read-or-refresh to one caller at a time.
 */
package ch.sbb.spc

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import ch.sbb.spc.DiscoveryRepository.DiscoveryData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The object keeps a Context in a static field; init stores only the application context there.
 */
@SuppressLint("StaticFieldLeak")
internal object OAuthManager {

    /**
     * Null until init; openUri, reauthenticate, executeRegisterRequest and
     * processReauthenticateResponse dereference it with !!.
     */
    private var context: Context? = null
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var httpClient: OkHttpClient
    /**
     * Backs tokens, discovery data and the subject. The token paths use store!! and throw before
     * init, while storeSubject, loadSubject and clearLegacySettings return null instead.
     */
    private var store: TokenStore? = null
    /**
     * PKCE verifier shared between the two halves of a login. executeAuthorizeRequest overwrites
     * it on every call, so if two logins overlap, the first code exchange sends the second login's
     * verifier.
     */
    private var codeVerifier: String = ""

    private lateinit var discoveryRepository: DiscoveryRepository

    /**
     * An access token counts as expired 30 seconds before the lifetime the server gave it.
     */
    private const val ACCESS_TOKEN_VALID_MARGIN_MILLISEC = 30000L

    /**
     * Serializes getDiscoveryData so only one caller at a time asks the repository to load or
     * fetch discovery data.
     */
    private val discoveryMutex = Mutex()
    /**
     * Serializes token(), so a second concurrent caller waits for a running refresh and then reads
     * the token it stored.
     */
    private val tokenMutex = Mutex()

    /**
     * CODE and STATE also serve as query parameter names in the authorize request, and CODE as the
     * response_type value.
     */
    const val CODE = "code"
    const val STATE = "state"
    const val ERROR = "error"
    const val CLOSE = "close"
    /**
     * Sent as the prompt value of every authorize request.
     */
    private const val LOGIN = "login"
    const val REGISTER = "register"
    const val REAUTHENTICATE = "reauthenticate"

    /**
     * Form field names for the token, revocation and authorize requests.
     */
    private const val GRANT_TYPE = "grant_type"
    private const val REDIRECT_URI = "redirect_uri"
    private const val CLIENT_ID = "client_id"
    private const val REFRESH_TOKEN = "refresh_token"
    private const val PROVIDER = "provider"
    private const val PARAM = "param"
    private const val LANG = "lang"
    private const val PROMPT = "prompt"
    private const val RESPONSE_TYPE = "response_type"
    private const val SCOPE = "scope"
    private const val AUTHORIZATION = "Authorization"
    private const val BEARER = "Bearer"
    private const val AUTHORIZATION_CODE = "authorization_code"
    private const val CODE_VERIFIER = "code_verifier"
    private const val CODE_CHALLENGE = "code_challenge"
    private const val CODE_CHALLENGE_METHOD = "code_challenge_method"
    private const val ROOTED_PARAM = "rooted"
    private const val VERSION_PARAM = "vSDK"
    private const val OS = "WT.i_os"
    /**
     * APPVERSION and OSVERSION are query parameters of the registration URL.
     */
    private const val APPVERSION = "WT.i_appversion"
    private const val OSVERSION = "WT.i_osversion"
    private const val TOKEN_TYPE_HINT = "token_type_hint"
    private const val TOKEN = "token"

    private val LOGGER: Logger = LoggerFactory.getLogger(OAuthManager::class.java)

    /**
     * Shared parser for token and SSO-ticket bodies; getUserinfo builds its own parser with extra
     * type adapters.
     */
    private val gson = Gson()

    /**
     * Uses a client with 60 second read and write timeouts, delegates to the three-argument init,
     * then assigns discoveryRepository again from the same client and store.
     */
    fun init(context: Context, keyStoreAlias: String?) {

        init(context, keyStoreAlias, OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build())


        discoveryRepository = DiscoveryRepository(
            httpClient,
            DiscoveryRepository.getGson(),
            store!!
        )
    }

    /**
     * keyStoreAlias is typed nullable but must be non-null, because the !! below throws on null.
     * The TokenStore gets the passed context, while the object keeps only its application context.
     */
    fun init(context: Context, keyStoreAlias: String?, httpClient: OkHttpClient) {
        LOGGER.info("initialize")

        this.context = context.applicationContext
        this.store = TokenStore(context, keyStoreAlias!!)
        CustomTabBrowserHelper.initCustomTab(this.context!!)
        this.httpClient = httpClient

        discoveryRepository = DiscoveryRepository(
            httpClient,
            DiscoveryRepository.getGson(),
            store!!
        )
    }

    /**
     * With a scope present, the customer, openid and offline_access scopes are added to the
     * caller's Scope object itself, not to a copy. With no scope, the request is copied with an
     * empty Scope() and none of these three scopes is added.
     */
    suspend fun login(request: Request): Response {
        LOGGER.info("login")
        request.scope?.let {
            it.add(Scope.ScopeValue.SCOPE_CUSTOMER)
            it.add(Scope.ScopeValue.SCOPE_OPENID)
            it.add(Scope.ScopeValue.SCOPE_OFFLINE_ACCESS)

            return executeAuthorizeRequest(request)
        } ?: run {
            return executeAuthorizeRequest(request.copy(scope = Scope()))
        }
    }

    /**
     * Refuses with 20004 only when a stored token has a non-empty refresh token. A missing token,
     * a null refresh token or an empty one all let registration go ahead.
     */
    suspend fun register(request: Request): Response {
        LOGGER.info("register")

        getTokenFromStore()?.let { token ->
            token.refreshToken?.let { refreshToken ->
                if (refreshToken.isNotEmpty()) {
                    return SimpleResponse(20004, "Request cannot be processed while user is logged in")
                }
            }
        }
        return executeRegisterRequest(request)
    }

    /**
     * A non-zero errorCode means the tab reported a failure, and errorMsg must then be non-null.
     * On success, the returned code is copied into the request and exchanged for tokens.
     */
    suspend fun processLoginResponse(request: Request, code: String?, errorCode: Int, errorMsg: String?): TokenResponse {
        LOGGER.info("process login response")
        return if (errorCode != 0) {
            TokenResponse(errorCode, errorMsg!!)
        } else {
            executeGetTokenRequest(request.copy(code = code))
        }
    }

    /**
     * A LOGIN request that ended on the registration page reports 20001 (registered but not logged
     * in). A REGISTER request reports success. Other types return null, which openUri turns into a
     * plain success.
     */
    fun processRegisterResponse(request: Request): Response? {
        LOGGER.info("process register response")
        return when(request.requestType) {
            Request.RequestType.LOGIN -> TokenResponse(20001, "registration complete, not logged in")
            Request.RequestType.REGISTER -> SimpleResponse()
            else ->     null
        }
    }

    /**
     * Revocation is launched on Dispatchers.Default and not awaited. The stored token and
     * discovery data are deleted at once, and success is returned whatever the revocation's
     * outcome. discoveryData is passed in because resetSettings removes the stored copy.
     * Revocation runs only when the refresh token is non-null.
     */
    suspend fun logout(settings: Settings, discoveryData: DiscoveryData): SimpleResponse {
        LOGGER.info("logout")

        getTokenFromStore()?.let { token ->

            token.refreshToken?.let { refreshToken ->
                CoroutineScope(Dispatchers.Default).launch {
                    // A Uri.Builder with no scheme or path yields only the encoded query, for
                    // example token=R&token_type_hint=refresh_token&client_id=C, which is used as
                    // the form body.
                    val postData = Uri.Builder()
                        .appendQueryParameter(TOKEN, refreshToken)
                        .appendQueryParameter(TOKEN_TYPE_HINT, REFRESH_TOKEN)
                        .appendQueryParameter(CLIENT_ID, settings.clientId)
                        .build().query

                    // Created with a null media type, so the body carries no content type of its
                    // own.
                    val body = RequestBody.create(null, postData!!)

                    val request = okhttp3.Request.Builder()
                        .url(discoveryData.revocationEndpoint)
                        .post(body)
                        .build()

                    try {
                        // use closes the response, and only its status is logged. Only IOException
                        // is caught here; other exceptions are not handled inside this coroutine.
                        val statusCode = httpClient.newCall(request).await().use { it.code }
                        LOGGER.info("Revocation call finished with statusCode=$statusCode")
                    } catch (e: IOException) {
                        LOGGER.info("Revocation call failed with exception", e)
                    }
                }
            }
        }

        resetSettings()

        return SimpleResponse()
    }

    /**
     * Deletes the discovery data and the OIDC token; the stored subject is left in place.
     */
    fun resetSettings() {
        store!!.deleteDiscoveryData()
        store!!.deleteOIDCToken()
    }

    /**
     * Both repository exceptions become error 40009: a load failure keeps its own message, and
     * invalid data gets a fixed text. Any other exception propagates after the finally block has
     * logged. The mutex holds other callers until this call finishes.
     */
    internal suspend fun getDiscoveryData(settings: Settings, forceDiscoveryRefresh: Boolean = false): DiscoveryDataResponse {
        LOGGER.info("Getting discovery data on Thread " + Thread.currentThread().name)
        return discoveryMutex.withLock {
            val discoveryDataResponse = try {
                DiscoveryDataResponse(discoveryData = discoveryRepository.getOrFetchDiscovery(settings, forceDiscoveryRefresh))
            } catch (exception: DiscoveryRepository.DiscoveryLoadException) {
                DiscoveryDataResponse(errorCode = 40009, errorMessage = exception.message)
            } catch (exception: DiscoveryRepository.InvalidDiscoveryDataException) {
                DiscoveryDataResponse(40009, "Configuration validation failed")
            } finally {
                LOGGER.info("Received discovery data on Thread " + Thread.currentThread().name)
            }

            discoveryDataResponse
        }
    }

    /**
     * Decision order: an unexpired access token is returned from the store unless isForceRefresh
     * is set. Otherwise a refresh token triggers a refresh, after the token endpoint passes
     * isValidUrl. A token without a refresh token gives 30002, and no token gives 30001. For
     * example, a forced call with a valid access token and a refresh token always goes to the
     * network.
     */
    suspend fun token(request: Request): TokenResponse {
        return tokenMutex.withLock {
            getTokenFromStore()?.let { currentToken ->
                if (!request.isForceRefresh && isAccessTokenValid(currentToken)) {
                    convertToSPCTokenResponse(currentToken)
                } else if (hasRefreshToken(currentToken)) {
                    if (!isValidUrl(request.discoveryData.tokenEndpoint)) {
                        TokenResponse(20007, "Invalid url")
                    } else {
                        executeRefreshTokenRequest(request, request.discoveryData, currentToken)
                    }
                } else {
                    TokenResponse(30002, "Invalid token")
                }
            } ?: run {
                TokenResponse(30001, "no token")
            }
        }
    }

    private fun clearTokenInStore() {
        store!!.deleteOIDCToken()
    }

    private fun saveToken(tokenResponse: Token) {
        store!!.storeOIDCToken(tokenResponse)
    }

    /**
     * Returns null for request types that convertResponse does not map.
     */
    fun cancelCustomTabRequest(request: Request): Response? {
        LOGGER.info("cancel customtab request")
        // Cancelling a CalsaRa page counts as success. For other request types it is reported as
        // 20002.
        return if (Request.RequestType.CALSARA_PAGE != request.requestType) {
            convertResponse(request, SimpleResponse(20002, "user cancelled the request"))
        } else {
            convertResponse(request, SimpleResponse())
        }
    }

    /**
     * Needs a stored refresh token (30001 otherwise). DEVICE_SCREENLOCK requires platform support,
     * permission and a set screen lock. FINGERPRINT_ONLY also requires an enrolled fingerprint.
     * Any other method, or a missing precondition, gives 20005.
     */
    suspend fun reauthenticate(request: Request): Response {
        LOGGER.info("reauthenticate")
        if (hasRefreshToken(getTokenFromStore())) {
            if ((ReauthenticationMethod.DEVICE_SCREENLOCK == request.reauthenticationMethod) && ScreenLockHelper.isScreenLockRequestSupported() && ScreenLockHelper.hasFingerprintPermisson(context) && ScreenLockHelper.isScreenLockSet(context!!)) {
                return executeScreenLockRequest(request, ReauthenticationMethod.DEVICE_SCREENLOCK)
            } else if ((ReauthenticationMethod.FINGERPRINT_ONLY == request.reauthenticationMethod) && ScreenLockHelper.isScreenLockRequestSupported() && ScreenLockHelper.hasFingerprintPermisson(context) && ScreenLockHelper.isScreenLockSet(context!!) && ScreenLockHelper.isFingerprintSet(context)) {
                return executeScreenLockRequest(request, ReauthenticationMethod.FINGERPRINT_ONLY)
            } else {
                return TokenResponse(20005, "Reauth method not available")
            }
        } else {
            return TokenResponse(30001, "no token")
        }
    }

    /**
     * On failure without arguments, this returns error code 0 with an empty message.
     */
    fun processScreenLockResponse(success: Boolean, errorCode: Int = 0, message: String = ""): SimpleResponse {
        LOGGER.info("process screenlock response")
        return if(success) {
            SimpleResponse()
        } else {
            SimpleResponse(errorCode, message)
        }
    }

    /**
     * A null or empty ticket gives 20007. Otherwise the target URL is wrapped by
     * buildSSOUrlWithLogout, and the resulting Uri is returned without being opened.
     */
    suspend fun generateSSOUrl(url: String, accessToken: String, settings: Settings) : SSOResponse {
        val ssoTicket = getSSOTicket(accessToken, settings.ssoTicketUrl)
        if(ssoTicket.isNullOrEmpty()) {
            return SSOResponse(20007, "Failed to fetch SSO Ticket")
        } else {
            val locationParameter = buildSSOUrlWithLogout(url, ssoTicket, settings)
            return SSOResponse(url = locationParameter)
        }
    }

    /**
     * Only checks the stored token and never refreshes it, so an expired access token gives 30002
     * until token() has been called.
     */
    suspend fun calsaRaPage(request: Request): Response {
        LOGGER.info("CalsaRa page")
        val token = getTokenFromStore();
        return if(hasAccessToken(token)) {
            when ( isAccessTokenValid(token)) {
                true -> executeCalsaRaPage(request, token)
                else -> TokenResponse(30002, "Invalid token")
            }
        } else {
            TokenResponse(30001, "no token")
        }
    }

    /**
     * Same token checks as calsaRaPage: a missing or empty access token gives 30001, and an
     * expired one gives 30002.
     */
    suspend fun userInfo(request: Request): UserInfoResponse {
        LOGGER.info("userinfo")
        val token = getTokenFromStore()
        return if(hasAccessToken(token)) {
            when (isAccessTokenValid(token)) {
                true -> executeUserInfoRequest(request, token)
                else -> UserInfoResponse(30002, "Invalid token")
            }
        } else {
            UserInfoResponse(30001, "no token")
        }
    }

    fun storeSubject(subject: String?): Unit? {
        return store?.let {
            it.storeSubject(subject)
        }
    }

    /**
     * Returns null when init has not run.
     */
    fun loadSubject() : String? {
        return store?.let {
            it.loadSubject()
        } ?: run {
            null
        }
    }

    fun clearLegacySettings(): Unit? {
        return store?.let {
            it.clearLegacySettings()
        }
    }

    /**
     * Returns a copy with the access and refresh tokens blanked, so callers see expiry, scope and
     * the id token without the secrets. refreshToken relies on the id token kept here.
     */
    fun getCurrentToken() : Token? {
        return getTokenFromStore()?.let { token ->
            token.copy( accessToken = "", refreshToken = "")
        } ?: run  {
            null
        }
    }

    fun isKeyStoreAvailable(): Boolean {
        LOGGER.info("isKeyStoreAvailable()")
        return store!!.isKeyStoreAvailable()
    }

    /**
     * Nests two URLs. The inner one is ssoUrl?sso_ticket=T&Location=url. That whole string becomes
     * the encoded Location value of logoutUrl, so the browser receives logoutUrl?Location=<encoded
     * inner URL>.
     */
    private fun buildSSOUrlWithLogout(url: String, ssoTicket: String, settings: Settings): Uri {
        val location = Uri.parse(settings.ssoUrl).buildUpon()
            .appendQueryParameter("sso_ticket", ssoTicket)
            .appendQueryParameter("Location", url)
            .toString()

        return Uri.parse(settings.logoutUrl).buildUpon()
            .appendQueryParameter("Location", location)
            .build()
    }

    /**
     * Wraps the error in the response class that matches the request type. Types not listed give
     * null.
     */
    private fun convertResponse(request: Request, simpleResponse: SimpleResponse): Response? {
        LOGGER.info("convert response")
        return when(request.requestType) {
            Request.RequestType.LOGIN,
            Request.RequestType.TOKEN,
            Request.RequestType.REAUTHENTICATE,
            Request.RequestType.REGISTER ->
                TokenResponse(simpleResponse)
            Request.RequestType.CALSARA_PAGE,
            Request.RequestType.LOGOUT ->
                SimpleResponse(simpleResponse)
            Request.RequestType.USERINFO ->
                UserInfoResponse(simpleResponse)
            else ->
                null
        }
    }

    /**
     * The stored scope must be non-null, or the !! throws.
     */
    private fun convertToSPCTokenResponse(token: Token): TokenResponse {
        LOGGER.info("convert to token response")
        return TokenResponse(
            accessToken = token.accessToken,
            idToken = token.idToken,
            scope =  ScopeConverter.convertStringToScope(token.scope!!)
        )
    }

    /**
     * A fresh verifier is made for every authorize call, and only its derived challenge goes into
     * the URL. The state carries requestId, and prompt=login is always sent. The result is
     * whatever openUri produces from the tab, usually the token exchange's result.
     */
    private suspend fun executeAuthorizeRequest(request: Request): Response {
        LOGGER.info("execute authorize request")
        codeVerifier = CodeVerifier.generateRandomCodeVerifier()

        val url = Uri.parse(request.discoveryData.authorizationEndpoint).buildUpon()
            .appendQueryParameter(CLIENT_ID, request.sidSettings.clientId)
            .appendQueryParameter(REDIRECT_URI, request.sidSettings.redirectAppUrl)
            .appendQueryParameter(RESPONSE_TYPE, CODE)
            .appendQueryParameter(SCOPE, ScopeConverter.convertScopeToString(request.scope))
            .appendQueryParameter(STATE, request.requestId)
            .appendQueryParameter(CODE_CHALLENGE, CodeVerifier.deriveCodeVerifierChallenge(codeVerifier))
            .appendQueryParameter(CODE_CHALLENGE_METHOD, CodeVerifier.getCodeVerifierChallengeMethod())
            .appendQueryParameter(PROMPT, LOGIN)
            .appendQueryParameter(LANG, LanguageHelper.getLanguage())
            .build()

        return openUri(url, request)
    }

    /**
     * An unparseable token endpoint gives 20007 before any request is sent.
     */
    private suspend fun executeGetTokenRequest(spcRequest: Request): TokenResponse {

        LOGGER.info("execute token request")
        if (!isValidUrl(spcRequest.discoveryData.tokenEndpoint)) {
            return TokenResponse(20007, "Invalid url")
        }

        // Sends the codeVerifier saved by the preceding executeAuthorizeRequest; the server checks
        // it against the challenge sent there.
        val postData = Uri.Builder()
            .appendQueryParameter(CODE, spcRequest.code)
            .appendQueryParameter(GRANT_TYPE, AUTHORIZATION_CODE)
            .appendQueryParameter(REDIRECT_URI, spcRequest.sidSettings.redirectAppUrl)
            .appendQueryParameter(CLIENT_ID, spcRequest.sidSettings.clientId)
            .appendQueryParameter(CODE_VERIFIER, codeVerifier)
            .build().query

        val body = RequestBody.create(null, postData!!)

        val request = okhttp3.Request.Builder()
            .url(spcRequest.discoveryData.tokenEndpoint)
            .post(body)
            .build()

        return getToken(spcRequest, spcRequest.discoveryData, request)
    }

    /**
     * Only status 200 is treated as success. Any exception, including a body without scope hitting
     * the !! below or a JSON parse failure, is caught and mapped through ErrorHandler with the
     * exception message.
     */
    private suspend fun getToken(
        spcRequest: Request,
        discoveryData: DiscoveryData,
        request: okhttp3.Request
    ): TokenResponse {
        return try {
            val response = httpClient.newCall(request).await()
            response.use {
            if (response.code == 200) {
                LOGGER.info("Got token response")
                var token = gson.fromJson(response.body!!.charStream(), Token::class.java)

                // If the server's scope string is not valid, the scope the request asked for is
                // stored instead.
                if (!ScopeConverter.isValidScopeString(token.scope!!)) {
                    token = token.copy( scope = ScopeConverter.convertScopeToString(spcRequest.scope))
                }
                val idToken = JWT.newJWT(token.idToken)
                val idTokenHeader = JWT.newJWTHeader(token.idToken)

                // Validation runs only when both the payload and the header of the id token parse.
                if (idToken != null && idTokenHeader != null) {
                    //validate id_token
                    if (!JWT.validate(idToken, idTokenHeader, spcRequest.sidSettings.clientId, discoveryData.issuer)) {
                        // A rejected id token is dropped, but the access and refresh tokens from
                        // the same response are still saved.
                        token = token.copy(idToken = null)
                    } else {
                        LOGGER.info("ID Token validation successful")
                    }
                }

                // Persisted before the response is built, so later token() calls find it even if
                // the caller never reads this result.
                saveToken(token)


                TokenResponse(
                    accessToken = token.accessToken,
                    idToken = token.idToken,
                    scope = ScopeConverter.convertStringToScope(token.scope!!)
                )
            } else {
                // The message joins status and reason, for example "401 Unauthorized", and the
                // code comes from ErrorHandler.
                LOGGER.error("Request token failed: {}", response.code)
                TokenResponse(ErrorHandler.getErrorCode(response), "${response.code} ${response.message}")
            }
            }
        } catch (e: Exception) {
            TokenResponse(ErrorHandler.getErrorCode(e), e.message)
        }
    }

    /**
     * Form body: refresh_token=<stored value>&grant_type=refresh_token&client_id=C, posted to the
     * token endpoint.
     */
    private suspend fun executeRefreshTokenRequest(spcRequest: Request, discoveryData: DiscoveryData, token: Token): TokenResponse {
        LOGGER.info("execute refreshToken request")
        val postData = Uri.Builder()
            .appendQueryParameter(REFRESH_TOKEN, token.refreshToken)
            .appendQueryParameter(GRANT_TYPE, REFRESH_TOKEN)
            .appendQueryParameter(CLIENT_ID, spcRequest.sidSettings.clientId)
            .build().query

        val body = RequestBody.create(null, postData!!)

        val request = okhttp3.Request.Builder()
            .url(discoveryData.tokenEndpoint)
            .post(body)
            .build()

        return refreshToken(spcRequest, discoveryData, request)
    }

    /**
     * Same parsing and id-token checks as getToken. In addition, it stamps the receive time, keeps
     * the previous id token when the new one is missing or rejected, and clears the store on error
     * 30003.
     */
    private suspend fun refreshToken(
        spcRequest: Request,
        discoveryData: DiscoveryData,
        request: okhttp3.Request
    ): TokenResponse {
        return try {
            val response = httpClient.newCall(request).await()
            response.use {
            if (response.code == 200){
                LOGGER.info("new token received")
                var refreshedToken = gson.fromJson(response.body!!.charStream(), Token::class.java)
                if (!ScopeConverter.isValidScopeString(refreshedToken.scope!!)) {
                    refreshedToken = refreshedToken.copy(scope = ScopeConverter.convertScopeToString(spcRequest.scope))
                }

                // isAccessTokenValid measures the lifetime from this time, so the token's age
                // counts from when it was received.
                refreshedToken = refreshedToken.copy( timestampMillis = System.currentTimeMillis() )

                val idToken = JWT.newJWT(refreshedToken.idToken)
                val idTokenHeader = JWT.newJWTHeader(refreshedToken.idToken)

                if (idToken != null && idTokenHeader != null) {
                    //validate id_token
                    if (!JWT.validate(idToken, idTokenHeader, spcRequest.sidSettings.clientId, discoveryData.issuer)) {
                        refreshedToken = refreshedToken.copy(idToken = null)
                    } else {
                        LOGGER.info("ID Token validation successful")
                    }
                }

                // Reads the token that is still stored, because saveToken has not run yet. Moving
                // this below saveToken would read the new token instead.
                getCurrentToken()?.let { currentToken ->
                    if(refreshedToken.idToken.isNullOrEmpty()) {
                        refreshedToken = refreshedToken.copy(idToken = currentToken.idToken)
                    }
                }

                saveToken(refreshedToken)

                return TokenResponse(accessToken = refreshedToken.accessToken,
                    idToken = refreshedToken.idToken,
                    scope = ScopeConverter.convertStringToScope(refreshedToken.scope!!))
            } else {
                LOGGER.error("refresh token failed: {}", response.code)
                val errorMessage = "${response.code} ${response.message}"

                // Only a 400 response is checked for an OAuth error code. Error 30003 deletes the
                // stored token, so the next token() call returns 30001. Any other error leaves the
                // stored token for a later retry.
                if(response.code == 400) {
                    var errorCode = ErrorHandler.getOAuthErrorCode(response)

                    LOGGER.info("oauth errorcode={}", errorCode)

                    if (errorCode == 30003) {
                        LOGGER.info("response contain invalid grant")
                        clearTokenInStore()
                    }
                    TokenResponse(errorCode, errorMessage)
                } else {
                    TokenResponse(ErrorHandler.getErrorCode(response), errorMessage)
                }
            }
            }
        } catch (e: Exception) {
            // Falls back to toString when the exception has no message.
            TokenResponse(ErrorHandler.getErrorCode(e), e.message?: e.toString())
        }
    }

    /**
     * screenLockInfoText must be non-null. A null result from the observer counts as success,
     * while a non-null result must carry a non-null message.
     */
    private suspend fun executeScreenLockRequest(request: Request, reauthenticationMethod: ReauthenticationMethod): SimpleResponse {
        LOGGER.info("execute screenlock request")
        val response = ActivityResultObserver.getInstance().showReauth(
            request.requestId,
            reauthenticationMethod,
            request.screenLockInfoText!!
        ).await()
        return response?.let { result -> processScreenLockResponse(result.success, result.errorCode, result.message!!)  }?: run { SimpleResponse() }
    }

    /**
     * INFO_ABO_DETAILS appends the id as a path segment, so a base of B and an id of 42 give B/42.
     * An empty page URL, ssoUrl or revocation endpoint gives the "Not valid url" response before
     * any ticket is fetched.
     */
    private suspend fun executeCalsaRaPage(request: Request, token: Token?): Response {
        return request.page?.let { page ->
            val pageUrl = when (page) {
                Page.ACCOUNT_MANAGEMENT -> request.sidSettings.accountManagementUrl
                Page.LOGIN_DATA_MANAGEMENT -> request.sidSettings.loginDataManagementUrl
                Page.LINK_CARD_MANAGEMENT -> request.sidSettings.linkCardManagementUrl
                Page.INFO_ABOS -> request.sidSettings.abosInfoUrl
                Page.INFO_CALSARA -> request.sidSettings.calsaRaInfoUrl
                Page.CONTACT_FORM -> request.sidSettings.contactFormUrl
                Page.INFO_ABO_DETAILS -> "${request.sidSettings.infoAboDetailsUrl}/${request.infoAboDetailsId}"
            }

            if(pageUrl.isEmpty() || request.sidSettings.ssoUrl.isEmpty() || request.discoveryData.revocationEndpoint.isEmpty()) {
                return finishRequestNotValidUrl()
            }

            // lang, param (the requestId) and provider are added before the URL is nested into the
            // SSO and logout wrapper.
            val url = Uri.parse(pageUrl).buildUpon()
                .appendQueryParameter(LANG, LanguageHelper.getLanguage())
                .appendQueryParameter(PARAM, request.requestId)
                .appendQueryParameter(PROVIDER, request.sidSettings.provider).toString()

            if(url.isEmpty()) {
                return finishRequestNotValidUrl()
            }

            // Both values are non-null, because calsaRaPage calls this only after
            // hasAccessToken.
            val ssoTicket = getSSOTicket(token!!.accessToken!!, request.sidSettings.ssoTicketUrl)

            // A failed or empty ticket fetch gives 20007, and no tab is opened.
            if (ssoTicket.isNullOrEmpty()) {
                return SimpleResponse(20007, "Failed to fetch SSO Ticket")
            } else {
                // openUri's result becomes this method's result.
                val uri = buildSSOUrlWithLogout(url, ssoTicket, request.sidSettings)
                openUri(uri, request)
            }
        } ?: run {
            // Reached only when request.page is null.
            SimpleResponse( 20007, "Not valid Page")
        }
    }

    private fun finishRequestNotValidUrl(): SimpleResponse {
        return SimpleResponse( 20007, "Not valid url")
    }

    /**
     * A GET with a bearer header; token is non-null because userInfo checks hasAccessToken first.
     */
    private suspend fun executeUserInfoRequest(request: Request, token: Token?): UserInfoResponse {
        LOGGER.info("execute userinfo request")
        val requestForUserInfo = okhttp3.Request.Builder()
            .url(request.discoveryData.userinfoEndpoint)
            .addHeader(AUTHORIZATION, BEARER + " " + token!!.accessToken)
            .build()
        return getUserinfo(requestForUserInfo)
    }

    /**
     * The registration URL, with provider, requestId, language, app version code and OS release,
     * becomes the Location of the logout URL. This is the same nesting as buildSSOUrlWithLogout,
     * but with lang on the outer URL and no SSO ticket.
     */
    private suspend fun executeRegisterRequest(request: Request): Response {
        val url = Uri.parse(request.sidSettings.registerUrl).buildUpon()
            .appendQueryParameter(PROVIDER, request.sidSettings.provider)
            .appendQueryParameter(PARAM, request.requestId)
            .appendQueryParameter(LANG, LanguageHelper.getLanguage())
            .appendQueryParameter(APPVERSION, DeviceTools.getApplicationVersionCode(context!!).toString())
            .appendQueryParameter(OSVERSION, Build.VERSION.RELEASE)
            .toString()
        val logoutUrl = Uri.parse(request.sidSettings.logoutUrl).buildUpon()
            .appendQueryParameter(LANG, LanguageHelper.getLanguage())
            .appendQueryParameter("Location", url)
            .build()
        return openUri(logoutUrl, request)
    }

    /**
     * True only when OkHttp can parse the string as an absolute http or https URL; null gives
     * false.
     */
    private fun isValidUrl(url: String?): Boolean {
        val httpUrl = url?.toHttpUrlOrNull()
        return httpUrl != null
    }

    /**
     * False for a null token and for a null or empty access token.
     */
    private fun hasAccessToken(currentToken: Token?): Boolean {
        return currentToken?.let {
            if (!currentToken.accessToken.isNullOrEmpty()) {
                LOGGER.info("hasAccessToken true")
                true
            } else {
                LOGGER.error("hasAccessToken false")
                false
            }
        } ?: run {
            LOGGER.error("hasAccessToken false")
            false
        }
    }

    /**
     * False for a null token and for a null or empty refresh token.
     */
    private fun hasRefreshToken(currentToken: Token?): Boolean {
        return currentToken?.let {
            if (!currentToken.refreshToken.isNullOrEmpty()) {
                LOGGER.info("hasRefreshToken true")
                true
            } else {
                LOGGER.error("hasRefreshToken false")
                false
            }
        } ?: run {
            LOGGER.error("hasRefreshToken false")
            false
        }
    }

    /**
     * Expiry is expiresInSeconds × 1000 + timestampMillis − 30000. For example, 3600 seconds
     * stamped at T is valid until T + 3,570,000 ms. A missing lifetime or timestamp makes the
     * token count as invalid.
     */
    private fun isAccessTokenValid(currentToken: Token?): Boolean {
        if (hasAccessToken(currentToken)) {
            val tokenExpiresInSeconds = currentToken!!.expiresInSeconds
            val tokenTimestampMillis = currentToken.timestampMillis

            if (tokenExpiresInSeconds != null && tokenTimestampMillis != null) {
                val tokenExpiresTimestamp = (tokenExpiresInSeconds * 1000) + tokenTimestampMillis - ACCESS_TOKEN_VALID_MARGIN_MILLISEC
                if (System.currentTimeMillis() < tokenExpiresTimestamp) {
                    LOGGER.info("isAccessTokenValid true")
                    return true
                }
            }
        }
        LOGGER.info("isAccessTokenValid false")
        return false
    }

    /**
     * With no custom-tab browser, the observer shows a browser error screen instead, and its
     * result is awaited the same way. A cancelled tab goes to cancelCustomTabRequest. The other
     * result types pick the handler, and a null from any handler becomes a plain success.
     */
    private suspend fun openUri(uri: Uri, request: Request): Response {
        LOGGER.info("open chrome custom tab")

        var customTabResult: ActivityResultObserver.CustomTabResult

        val customTabPackageName = CustomTabBrowserHelper.getCustomTabPackageName(context!!)

        customTabResult = if (customTabPackageName == null || customTabPackageName.isEmpty()) {
            val browserInfo = CustomTabBrowserHelper.getBrowserInfo(context!!)
            ActivityResultObserver.getInstance().showChromeError(request.requestId, browserInfo, uri).await()
        } else {
            ActivityResultObserver.getInstance().showCustomTab(request.requestId, customTabPackageName, uri).await()
        }

        if(customTabResult.canceled) {
            // The !! requires request types that convertResponse maps; unmapped types throw here.
            return cancelCustomTabRequest(request)!!
        }

        val response = when(customTabResult.type) {
            ActivityResultObserver.CustomTabResultType.LOGIN -> processLoginResponse(request, customTabResult.code, customTabResult.errorCode, customTabResult.error)
            ActivityResultObserver.CustomTabResultType.REGISTER -> processRegisterResponse(request)
            ActivityResultObserver.CustomTabResultType.REAUTHENTICATE -> processReauthenticateResponse(customTabResult.errorCode, customTabResult.error)
            ActivityResultObserver.CustomTabResultType.OPEN_IN_BROWSER -> SimpleResponse(customTabResult.errorCode)
            ActivityResultObserver.CustomTabResultType.ERROR -> cancelCustomTabRequest(request)
            null -> cancelCustomTabRequest(request)
        }
        return response ?: SimpleResponse()
    }

    /**
     * A non-zero errorCode adds the localized error_reauth text. In every case, the calling thread
     * is then blocked for 500 ms before the response is returned.
     */
    fun processReauthenticateResponse(errorCode: Int, errorMsg: String?): SimpleResponse {
        LOGGER.info("process reauthenticate response")
        var response = SimpleResponse()
        if(errorCode != 0) {
            response = SimpleResponse( errorCode, errorMsg!!, context!!.resources.getString(R.string.error_reauth))
        }

        try {
            Thread.sleep(500, 0)
        } catch (exception: InterruptedException) {
            LOGGER.debug("processReauthenticateResponse timer interrupted: ", exception)
        }
        return response
    }

    /**
     * Returns both the parsed UserInfo and the raw JSON. A parse failure gives 20008. A non-200
     * status and any other exception are mapped through ErrorHandler.
     */
    private suspend fun getUserinfo(request: okhttp3.Request): UserInfoResponse {
        return try {
            val response = httpClient.newCall(request).await()
            response.use {
            if (response.code == 200) {
                LOGGER.info("userinfo received")
                try {
                    val json = response.body!!.string()
                    // Custom deserializers handle the gender and security level fields; the shared
                    // gson has no such adapters.
                    val gson = GsonBuilder()
                        .registerTypeAdapter(UserInfoGender::class.java, UserInfoGenderDeserializer())
                        .registerTypeAdapter(SecurityLevel::class.java, SecurityLevelDeserializer())
                        .create()
                    val userInfo = gson.fromJson(json, UserInfo::class.java)

                    UserInfoResponse(userInfo = userInfo, json = json)
                } catch (exception: JsonParseException) {
                    LOGGER.error("userinfo json conversion failed: ", exception)
                    UserInfoResponse(20008, exception.message)
                }
            } else {
                LOGGER.error("UserInfo failed IO: {} ", response.code)
                UserInfoResponse(ErrorHandler.getErrorCode(response), "${response.code} ${response.message}")
            }
            }
        } catch (exception: Exception) {
            LOGGER.error("UserInfo failed: message: " + exception.message + ", cause: " + exception.cause, exception)
            UserInfoResponse(ErrorHandler.getErrorCode(exception), exception.message)
        }
    }

    /**
     * Returns null on a non-200 status and on any exception. This includes a body without
     * sso_ticket, where casting null to String throws and is caught here.
     */
    private suspend fun getSSOTicket(accessToken: String, ssoTicketUrl: String): String? {
        return try {
            LOGGER.info("Fetching SSO Ticket")

            val request = okhttp3.Request.Builder()
                .url(ssoTicketUrl)
                .header(AUTHORIZATION, BEARER + " " + accessToken)
                .build()

            val response = httpClient.newCall(request).await()
            response.use {
            if (response.code == 200) {
                LOGGER.info("Received SSO Ticket Response")
                val map = gson.fromJson(response.body!!.charStream(), MutableMap::class.java)
                // Returning from inside use still closes the response, because use is inline and
                // closes in a finally block.
                return map!!["sso_ticket"] as String
            } else {
                LOGGER.error("Failed to fetch SSO Ticket with statusCode=" + response.code)
                null
            }
            }
        } catch (exception: Exception) {
            LOGGER.error("Failed to fetch SSO Ticket with exception: ", exception)

            null
        }
    }

    /**
     * Throws before init; otherwise returns whatever token the store loads, and callers treat null
     * as no token.
     */
    private fun getTokenFromStore(): Token? {
        return store!!.loadOIDCToken()
    }
}
