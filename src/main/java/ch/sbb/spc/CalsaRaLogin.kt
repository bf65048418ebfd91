package ch.sbb.spc

import android.net.Uri

import w70.e_2

/**
 * This class provides methods to log the user transparently into CalsaRa.
 * The user info provides the data from Calsara.
 * The token provides the access token and the refresh token for API calls.
 */
public interface CalsaRaLogin {

    /** The client ID used for the login */
    public val clientID: String

    /** [Environment]  */
    public val environment: Environment

    /** The swiss pass login user */
    public val user: CalsaRaLoginUser?

    /**
     * Checks if the current device supports the secure keystore.
     * @return true if it does support it, otherwise false.
     */
    public fun isKeyStoreAvailable(): Boolean

    /**
     * Performs an SSO link request
     * @param url the link where to go after the processing of the SSO link
     */
    public suspend fun requestSSOLink(url: Uri): SSOResponse

    /**
     * Tries to perform a login request.
     *
     * **This method must be called inside a coroutine scope.**
     *
     * @param scope scope to be added to the login request
     */
    public suspend fun requestLogin(scope: Scope): TokenResponse

    /**
     * This method tries to obtain a token.
     *
     * **This method must be called inside a coroutine scope.**
     */
    public suspend fun requestToken(): TokenResponse

    /**
     * Tries to perform a logout request.
     *
     * **This method must be called inside a coroutine scope.**
     */
    public suspend fun requestLogout(): Response

    /**
     * Request the CalsaRa registration.
     *
     * **This method must be called inside a coroutine scope.**
     */
    public suspend fun requestRegistration(): Response

    /**
     * This method opens a page on CalsaRa login.
     *
     * **This method must be called inside a coroutine scope.**
     *
     * @param page [Page] to be shown
     * @param id optional ID for the page, defaults to null
     *
     * @see [Page]
     */
    public suspend fun openCalsaRa(page: Page, id: String? = null): Response

    /**
     * Requests the authentication depending on the given procedure.
     *
     * **This method must be called inside a coroutine scope.**
     *
     * @param infoText Information for the user with the purpose of the request
     */
    public suspend fun requestAuthentication(
        reauthenticationMethod: ReauthenticationMethod,
        infoText: String
    ): Response

    /**
     * This method returns a set of user information.
     *
     * **This method must be called inside a coroutine scope.**
     */
    public suspend fun requestUserInfo(): UserInfoResponse

    // region Listener based API

    /**
     * Tries to perform a login request.
     *
     * @param scope scope to be added to the login request
     * @param listener [RequestListener] callback for when the request is executed
     */
    @e_2
    public fun requestLogin(scope: Scope, listener: RequestListener<TokenResponse>)

    /**
     * This method tries to obtain a token.
     *
     * @param forceRefresh indicates if the token must be refreshed even if it is still valid
     * @param listener callback for when the request is executed
     */
    @e_2
    public fun requestToken(
        forceRefresh: Boolean,
        listener: RequestListener<TokenResponse>
    )

    /**
     * Tries to perform a logout request.
     *
     * @param listener [RequestListener] callback for when the request is executed
     */
    @e_2
    public fun requestLogout(listener: RequestListener<Response>)

    /**
     * Request the CalsaRa registration.
     *
     * @param listener [RequestListener] callback for when the request is executed
     */
    @e_2
    public fun requestRegistration(listener: RequestListener<Response>)

    /**
     * This method opens a page on CalsaRa login.
     *
     * @param page [Page] to be shown
     * @param listener [RequestListener] callback for when the request is executed
     *
     * @see [Page]
     */
    @e_2
    public fun openCalsaRa(page: Page, listener: RequestListener<Response>)

    /**
     * Requests the authentication depending on the given procedure.
     *
     * @param infoText Information for the user with the purpose of the request
     * @param listener [RequestListener] callback for when the request is executed
     */
    @e_2
    public fun requestAuthentication(
        reauthenticationMethod: ReauthenticationMethod,
        infoText: String,
        listener: RequestListener<Response>
    )

    /**
     * This method returns a set of user information.
     *
     * @param listener [RequestListener] callback for when the request is executed
     */
    @e_2
    public fun requestUserInfo(listener: RequestListener<UserInfoResponse>)

    // endregion

}
