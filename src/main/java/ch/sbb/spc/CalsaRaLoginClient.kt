package ch.sbb.spc

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * CalsaRaLoginClient represents the starting point for using the API of swiss-pass-core.
 * Its purpose is to set up the library for the specific configuration / use case.
 *
 * In order to use the library settings need to be provided and passed to the constructor.
 * For more details on the different configuration possibilities, see {@link Settings}.
 *
 * After instantiation CalsaRaLoginClient can be used to retrieve information for the currently
 * logged in user as well as to request login and logout and further more.
 *
 *
 * In respect of this, CalsaRaLoginClient is the main interface for the library.
 */
class CalsaRaLoginClient : CalsaRaLogin {
    private val context: Context

    override val environment: Environment

    /**
     * This is read from the task manager on every access, so it follows whichever settings were
     * passed to the most recent init.
     */
    override val clientID: String
        get() = CalsaRaLoginTaskManager.getSettings().getClientId()

    /**
     * Returns swiss pass login user information including names, mail adress, birth date,
     * sub claim and the assurance of level
     *
     * @return CalsaRaLoginUser, contains information about the user that is current logged in.
     */
    override val user: CalsaRaLoginUser?
        /**
         * Get the information of the current logged in user
         * @return  Returns value if user is currently logged in; can be null
         */
        get() {
            val currentToken: Token? = OAuthManager.getCurrentToken()
            var jwt: JWT? = null

            // A user is built only when a current token carries an id token. With no token or no
            // id token, the getter returns null.
            if (null != currentToken?.idToken) {
                jwt = JWT.newJWT(currentToken!!.idToken)
            }

            var user: CalsaRaLoginUser? = null
            if (null != jwt) {
                user = CalsaRaLoginUser(
                    jwt.getGivenname(), jwt.getSn(),
                    jwt.getAuthenEmail(), jwt.getBirthdate(), jwt.getSub(), jwt.getIdentityAssuranceLevel()
                )
            }

            return user
        }

    /**
     * Returns whether the android key store is available on this device
     *
     * @return true if keystore is available
     */
    override fun isKeyStoreAvailable(): Boolean =
        CalsaRaLoginTaskManager.isKeyStoreAvailable()


    /**
     * Constructs a calsaRaLoginClient using the {@link Settings} (used as root credentials)
     * for the specific client and for a specific environment.
     *
     * @param context Required for operations on device like opening a browser and storing or
     * retrieving data. (Application context)
     * @param environment Set the environment to either Int or Prod
     * @throws InstantiationException If no settings could be retrieved, an exception is thrown.
     */
    @Throws(InstantiationException::class)
    @SuppressLint("RestrictedApi")
    constructor(context: Context, environment: Environment) {
        val settings: Settings = SettingsProvider.getCalsaRaLoginSettings(context)
        this.context = context
        this.environment = environment /* the constructor param overrides the Environment set in the settings */
        CalsaRaLoginTaskManager.init(context, settings)
    }

    @SuppressLint("RestrictedApi")
    private constructor(context: Context, settings: Settings) {
        this.context = context
        // Unlike the public constructor, the environment here comes from the settings.
        this.environment = settings.getEnvironment()
        // Settings are persisted before init so that later reads through SettingsProvider, as in
        // the public constructor, return these settings.
        SettingsProvider.setCalsaRaLoginSettings(context, settings)
        CalsaRaLoginTaskManager.init(context, settings)
    }

    private fun listenerScope(): CoroutineScope =
        (context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)

    override fun openCalsaRa(page: Page, listener: RequestListener<Response>) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(openCalsaRa(page, null))
        }
    }

    override fun requestAuthentication(
        reauthenticationMethod: ReauthenticationMethod,
        infoText: String,
        listener: RequestListener<Response>
    ) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(requestAuthentication(reauthenticationMethod, infoText))
        }
    }

    override fun requestLogin(scope: Scope, listener: RequestListener<TokenResponse>) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(requestLogin(scope))
        }
    }

    override fun requestLogout(listener: RequestListener<Response>) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(requestLogout())
        }
    }

    override fun requestRegistration(listener: RequestListener<Response>) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(CalsaRaLoginTaskManager.register())
        }
    }

    override fun requestToken(forceRefresh: Boolean, listener: RequestListener<TokenResponse>) {
        listenerScope().launch(Dispatchers.Main) {
            // Only this listener variant can force a refresh. The suspend requestToken() always
            // passes false.
            listener.onResult(CalsaRaLoginTaskManager.getToken(forceRefresh))
        }
    }

    override fun requestUserInfo(listener: RequestListener<UserInfoResponse>) {
        listenerScope().launch(Dispatchers.Main) {
            listener.onResult(requestUserInfo())
        }
    }

    override suspend fun openCalsaRa(page: Page, id: String?): Response {
        val response: Response = CalsaRaLoginTaskManager.openCalsaRaPage(page, id)

        return response
    }

    override suspend fun requestAuthentication(
        reauthenticationMethod: ReauthenticationMethod,
        infoText: String
    ): Response {
        val response: Response = CalsaRaLoginTaskManager.reauthenticate(reauthenticationMethod, infoText)

        return response
    }

    override suspend fun requestLogin(scope: Scope): TokenResponse {
        // The stored subject is read before login because it is overwritten below. The comparison
        // must see the previous user, not the new one.
        val user = OAuthManager.loadSubject()
        val response: TokenResponse = CalsaRaLoginTaskManager.login(scope)
        if (response.errorCode == 0) {
            //if login is successful, clear the legacy setting storage
            OAuthManager.clearLegacySettings()
            // A null stored subject also differs from a non-null tokenUID, so this branch runs
            // whenever the two values are unequal, including that case.
            if (user != response.tokenUID) {
                //if there happened to be an existing user which differs from new user, deactivate the device for that old user
                LOGGER.info("New user logged in, deactivate the old user from the device")
                // Deactivation uses the client id from the current settings, not one tied to the
                // previous user.
                DeactivationHandler.deactivate(this.context, this.clientID)
            }
            // Only a successful login (errorCode 0) replaces the stored subject. A failed login
            // leaves the previous user recorded.
            OAuthManager.storeSubject(response.tokenUID)
        }

        return response
    }

    override suspend fun requestLogout(): Response {
        val response: Response = CalsaRaLoginTaskManager.logout()

        return response
    }

    override suspend fun requestSSOLink(uri: Uri): SSOResponse {
        return CalsaRaLoginTaskManager.generateSSOLink(uri)
    }

    override suspend fun requestRegistration(): Response {
        return CalsaRaLoginTaskManager.register()
    }

    override suspend fun requestToken(): TokenResponse {
        return CalsaRaLoginTaskManager.getToken(false)
    }

    override suspend fun requestUserInfo(): UserInfoResponse {
        return CalsaRaLoginTaskManager.getUserInfo()
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(CalsaRaLoginClient::class.java)

        // Singleton, there should only be one instance of the Client at any given time.
        private var calsaRaLoginClient: WeakReference<CalsaRaLoginClient>? = null


        /**
         * Retrieve the client after it has been initialized.
         *
         * @return the initialized client
         * @throws IllegalStateException if the client was not initialized before */
        @JvmStatic
        val instance: CalsaRaLoginClient
            get() {
                // The instance is held only weakly, so callers must keep their own strong
                // reference. Otherwise it can be collected and this getter throws.
                if (calsaRaLoginClient?.get() == null) {
                    throw java.lang.IllegalStateException("Must initialize " + CalsaRaLoginClient::class.java.getSimpleName() + " before using getInstance()")
                }

                return calsaRaLoginClient?.get()!!
            }

        @Synchronized
        internal fun initialize(
            calsaRaApplication: Context,
            settings: Settings
        ): CalsaRaLoginClient {
            // Settings are reset only when a previous client is still alive. A collected or
            // never-created client skips the reset.
            if (null != calsaRaLoginClient && null != calsaRaLoginClient!!.get()) {
                OAuthManager.resetSettings()
            }

            // Every call builds a new client and replaces the reference, even when one already
            // exists.
            val client = CalsaRaLoginClient(
                calsaRaApplication,
                settings
            )
            calsaRaLoginClient = WeakReference<CalsaRaLoginClient>(client)
            return client
        }
    }
}
