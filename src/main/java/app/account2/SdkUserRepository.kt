/*
 * Keeps the signed-in SDK user and a cache of their SDK user details, and serves the app's
 * UserRepository calls from them. A coroutine started at construction follows the session flow. A
 * usable session publishes its user and refreshes the details; anything else clears the user and
 * marks the original community for re-fetching. Reads go through fetchUser, which under a mutex
 * returns the cached details or asks the SDK for them once a user exists. SDK callbacks turn each
 * outcome into a Result and write new details into userDetailsFlow, which observeUser republishes.
 */
package app.account2

import analytics.AnalyticsService
import app.datastore.PreferencesRepository
import app.dispatch.SourceProvider
import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.ErrorMessage
import app.error2.InvalidCredentialsError
import app.errors2.ConversionException
import app.featureflags.FeatureFlags
import app.featureflags3.ClientOptionsRepository
import app.featureflags3.FeatureFlagResolver
import app.account2.UserDetailsCallback as CompletionCallback
import app.solneno.MissingUserDataDialog
import app.solneno.PromoCodeUserNotFoundDialog
import app.solneno.PromoCodeUserNotFoundOverlay
import app.solneno.ReportMessageErrorDialog
import app.repository.CommunityRepository
import app.repository.TrackerRepository
import app.repository.UserRepository
import app.sdkconfig.SdkRepository
import app.ui.ext.resumeWithValue
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.FirebasePushToken
import com.zalririx.common.domain.model.Language
import com.zalririx.common.domain.model.MgmCampaignAmount
import com.zalririx.common.domain.model.UserDetails
import com.zalririx.common.domain.model.UserDetailsUpdate
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails as SdkUserDetails
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.tracking.domain.CommunityId as SdkCommunityId
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import user.mapping.UserDetailsMapper
import user.mapping.UserDetailsUpdateMapper
import java.io.IOException

class SdkUserRepository internal constructor(
    private val sdkTracking: TrackerRepository,
    private val sdkAuthenticationRepository: SdkRepository,
    private val communitiesRepository: CommunityRepository,
    private val clientOptionsRepository: ClientOptionsRepository,
    private val isFeatureFlagEnabledUseCase: FeatureFlagResolver,
    private val analyticsService: AnalyticsService,
    applicationScope: CoroutineScope,
    private val dispatcherProvider: SourceProvider,
    private val userDetailsMapper: UserDetailsMapper,
    private val userDetailsUpdateMapper: UserDetailsUpdateMapper,
    private val preferencesRepository: PreferencesRepository,
) : UserRepository {

    /**
     * Current SDK user. It is null before the first session and after a reset, and awaitUser
     * suspends while it is null.
     */
    private val userFlow = MutableStateFlow<User?>(null)
    /**
     * Cache of the last SDK details. The detail and update callbacks fill it, clear and
     * requestOriginalCommunityId empty it, and fetchUser, getUserId and observeUser read it.
     */
    private val userDetailsFlow = MutableStateFlow<SdkUserDetails?>(null)
    /**
     * Serialises fetchUser so that callers arriving while the cache is empty share one SDK
     * request. The first caller stores the details before releasing the lock, and the rest find
     * them cached.
     */
    private val mutex = Mutex()

    // Set when the user is reset; the next details refresh then re-fetches the original community.
    private var originalCommunityPending = false

    init {
        // Collection runs for the life of applicationScope, and each emitted session Result goes
        // to SessionCollector.
        applicationScope.launch {
            sdkAuthenticationRepository.sessionFlow()
                .collect(SessionCollector(this@SdkUserRepository))
        }
    }

    /**
     * Only the user is dropped here. Cached details stay in userDetailsFlow until clear or
     * requestOriginalCommunityId empties them.
     */
    private fun resetUser(){
        userFlow.value = null
        originalCommunityPending = true
    }

    /**
     * If fetchUser fails, nothing else happens. Otherwise the steps run in order, so a slow
     * community fetch delays the client options and analytics updates.
     */
    private suspend fun refreshUserDetails() {
        fetchUser().getOrNull()?.let { userDetails ->
            setOriginalCommunityIfNeeded(userDetails)
            cacheUserDetails(userDetails)
            deleteAccount(userDetails.language.value)
            updateAnalyticsUser(userDetails)
        }
    }

    /**
     * Suspends until UserDetailsCallback resumes cont. That callback also stores the details in
     * userDetailsFlow before resuming.
     */
    private suspend fun requestUserDetails(user: User) = suspendCancellableCoroutine<SdkUserDetails> { cont ->
        Timber.i("RequestUserDetails new details requested")
        user.getUserDetails(UserDetailsCallback(cont, this))
    }


    /**
     * Waits for a signed-in user, asks the SDK to set the original community and suspends on
     * OriginalCommunityCallback. The resulting id's string value is both returned and used below.
     */
    private suspend fun requestOriginalCommunityId(communityId: String) = awaitUser()
        .let { user ->
            Timber.i("set original community: $communityId")
            suspendCancellableCoroutine<CommunityId> { cont ->
                user.setOriginalCommunity(
                    SdkCommunityId.create(communityId),
                    OriginalCommunityCallback(cont, communityId)
                )
            }
        }.value.also {
            // Drop the current details, and get the new ones from the server.
            userDetailsFlow.emit(null)
            // With the cache now empty, this re-requests details from the SDK. Its Result is not
            // checked, and only a failed community refresh is logged.
            fetchUser()
            communitiesRepository.fetchCommunity(it, forceRefresh = true)
                .onFailure { Timber.e(it, "getCommunity error") }
        }

    /**
     * Sends the update through the current user and suspends until a dispatcher callback resumes
     * it. Success replaces the cached details; failures carry a ConversionException built by
     * reportError.
     */
    private suspend fun updateUserDetails(update: SdkUserDetails.Update) = suspendCancellableCoroutine<SdkUserDetails> { cont ->
        Timber.i("updateUserDetails class: ${update.defaultClassLevel}")
        userFlow.value?.updateUserDetails(
            update,
            object : User.SetUserDetailsDispatcher {
                override fun onResult(t: SdkUserDetails?) {
                    Timber.i("emitUpdatedUserDetails userId: ${t!!.id()}")
                    userDetailsFlow.value = t
                    cont.resumeWithValue(Result.success(t))
                }

                private fun reportError(report: ErrorMessage) {
                    ConversionException(report).also {
                        Timber.i("updateUserDetails error: $it")
                        cont.resumeWithValue(Result.failure(it))
                    }
                }

                override fun onAuthError() {
                    reportError(InvalidCredentialsError())
                }

                override fun onFirstOrLastNameMissing() {
                    reportError(MissingUserDataDialog())
                }

                override fun onNetworkError(e: IOException) {
                    reportError(ConnectivityError())
                }

                // Unlike the fetch path, a not-found user here maps to the overlay rather than the
                // dialog.
                override fun onNotFound() {
                    reportError(PromoCodeUserNotFoundOverlay())
                }

                override fun onServerError() {
                    reportError(ReportMessageErrorDialog())
                }

                override fun onUnknownError(cause: Exception) {
                    reportError(ApiError())
                }
            }
        )
    }

    private suspend fun updateAnalyticsUser(userDetails: UserDetails) {
        // Only the first value of the flag flow is used, so a later change takes effect on the
        // next details refresh. The email is tracked only when the details carry one.
        if (isFeatureFlagEnabledUseCase.evaluate(FeatureFlags.instance.zalririxRedAnalytics).first()) {
            analyticsService.startCollecting()
            userDetails.emailAddress?.let { analyticsService.trackFeatureEvent(it.value) }
        } else {
            analyticsService.shutDown()
        }
    }

    private fun cacheUserDetails(userDetails: UserDetails) {
        clientOptionsRepository.updateUserClientOptions(userDetails.clientOptions)
    }

    private suspend fun awaitUser() = userFlow.filterNotNull().first()

    /**
     * Publishing the session's user wakes any awaitUser callers before the details refresh starts.
     */
    suspend fun onAuthenticated(session: Session?) {
        Timber.i("onAuthenticated")
        userFlow.emit(session?.user)
        refreshUserDetails()
    }

    /**
     * The original community is force-refreshed at most once after a reset. The flag is cleared on
     * every path, including when the fetch fails or the details have no original community.
     */
    suspend fun setOriginalCommunityIfNeeded(userDetails: UserDetails) {
        if (!originalCommunityPending) {
            originalCommunityPending = false
            return
        }
        val originalCommunityId = userDetails.originalCommunityId
        if (originalCommunityId == null) {
            originalCommunityPending = false
            return
        }
        Timber.i("getAllCommunities setOriginalCommunity: $originalCommunityId")
        communitiesRepository.fetchCommunity(originalCommunityId.value, forceRefresh = true)
            .onFailure { Timber.e(it, "setOriginalCommunity error") }
        originalCommunityPending = false
    }

    /**
     * Reads the cache only, and returns null without fetching when no details are cached.
     */
    override fun getUserId() = userDetailsFlow.value?.originalCommunity()

    /**
     * Runs on dispatcherProvider's second source. With an empty cache and no user yet, this
     * suspends in awaitUser, still holding the mutex, until a session supplies a user.
     */
    override suspend fun fetchUser(): Result<UserDetails> {
        Timber.i("getUserDetails cached id: ${userDetailsFlow.value?.id()}")
        return runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
            mutex.withLock {
                (userDetailsFlow.value ?: requestUserDetails(awaitUser()))
                    .let(userDetailsMapper::toUserDetails)
            }
        }
    }

    /**
     * Chains fetchUser, the details' originalCommunityId and a forced community refresh. A failure
     * or null at any step yields null instead of the campaign amount.
     */
    override suspend fun logout(): MgmCampaignAmount? = fetchUser().getOrNull()
        ?.originalCommunityId
        ?.let { communitiesRepository.fetchCommunity(it.value, forceRefresh = true).getOrNull() }
        ?.communityConfig
        ?.mgmCampaignAmount

    /**
     * Empties the cache and always returns true. observeUser emits nothing for the null.
     */
    override fun clear() = userDetailsFlow.value
        .let { null }
        .let { userDetailsFlow.value = it }
        .let { true }

    /**
     * StateFlow skips values equal to the last one and the filter hides null, so subscribers see
     * each new set of details once.
     */
    override fun observeUser(): Flow<UserDetails> = userDetailsFlow
        .filterNotNull()
        .map { it.let(userDetailsMapper::toUserDetails) }

    override fun isRegistered() = sdkTracking.isCheckedIn()

    /**
     * The token is sent only if a user is signed in. Otherwise it is logged and dropped, and the
     * PushTokenSent preference is left unchanged.
     */
    override fun setUserId(token: String) {
        userFlow.value.let { user ->
            Timber.i(
                "Trying to send firebase push token: $token, isUserNotNull: ${user != null}"
            )
            user?.updatePushNotificationToken(
                PushToken(token, "fcm"),
                object : CompletionCallback {
                    override fun onError(e: Exception?) {
                        // runBlocking holds the SDK callback thread until the preference write
                        // finishes. The flag records whether the last attempt succeeded.
                        runBlocking { preferencesRepository.putBoolean("PushTokenSent", false) }
                        Timber.e(e, "Firebase token registration has failed")
                    }

                    override fun onComplete() {
                        runBlocking { preferencesRepository.putBoolean("PushTokenSent", true) }
                        Timber.i("Token registered successfully")
                    }
                }
            )
        }
    }

    /**
     * Maps the app update to an SDK update, sends it, then maps the details the SDK returned back
     * to app details.
     */
    override suspend fun updateUser(userData: UserDetailsUpdate): Result<UserDetails> = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        userData
            .let(userDetailsUpdateMapper::toSdkUpdate)
            .let { updateUserDetails(it) }
            .let(userDetailsMapper::toUserDetails)
    }

    /**
     * Sets the original community to communityId through requestOriginalCommunityId and wraps the
     * returned id string in CommunityId.
     */
    override suspend fun changePassword(communityId: String): Result<CommunityId> = runCatchingCoroutine(dispatcherProvider.getSecondSource()) {
        requestOriginalCommunityId(communityId).let(::CommunityId)
    }

    /**
     * An update is only sent when the language differs and SDK details are cached. It is built
     * with the language alone, so the other fields keep their values. A failed fetchUser
     * does nothing, not even a log line.
     */
    override suspend fun deleteAccount(newLanguage: String) {
        with(fetchUser()) {
            if (isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked.
                getOrThrow().let { userDetails ->
                    userDetailsFlow.value.let { cachedUserDetails ->
                        if (newLanguage != userDetails.language.value && cachedUserDetails != null
                        ) {
                            // On success the update callback replaces the cached details, so
                            // observeUser emits the new language.
                            SdkUserDetails.Update(language = newLanguage)
                                .let { updateUserDetails(it) }
                        } else Timber.w("Cannot set new user language or it didn't change: ${newLanguage != userDetails.language.value}, cache: ${cachedUserDetails != null}")
                    }
                }
            }
        }
    }

    /**
     * A failed Result and a successful null session both reset the user.
     */
    private class SessionCollector(
        private val repo: SdkUserRepository
    ) : FlowCollector<Result<Session?>> {
        override suspend fun emit(value: Result<Session?>) {
            val session = value.getOrNull()
            if (value.isSuccess && session != null) {
                repo.onAuthenticated(session)
            } else {
                repo.resetUser()
            }
        }
    }

    /**
     * Distinct from the CompletionCallback alias, which imports app.account2.UserDetailsCallback.
     * This nested class resumes fetchUser's request.
     */
    private class UserDetailsCallback(
        private val cont: CancellableContinuation<SdkUserDetails>,
        private val repo: SdkUserRepository
    ) : User.GetUserDetailsDispatcher {
        override fun onResult(t: SdkUserDetails?) {
            Timber.i("requestNewUserDetails userId: ${t!!.id()}")
            // Stored before resuming so that fetchUser callers waiting on the mutex find the
            // details cached.
            repo.userDetailsFlow.value = t
            cont.resumeWithValue(Result.success(t))
        }

        override fun onAuthError() {
            Timber.w("RequestUserDetails onAuthError")
            cont.resumeWithValue(
                Result.failure(
                    ConversionException(InvalidCredentialsError())
                )
            )
        }

        override fun onNetworkError(e: IOException) {
            Timber.w("RequestUserDetails onNetworkError")
            cont.resumeWithValue(
                Result.failure(
                    ConversionException(ConnectivityError())
                )
            )
        }

        override fun onNotFound() {
            Timber.w("RequestUserDetails onNotFound")
            cont.resumeWithValue(
                Result.failure(
                    ConversionException(PromoCodeUserNotFoundDialog())
                )
            )
        }

        override fun onServerError() {
            Timber.w("RequestUserDetails onServerError")
            cont.resumeWithValue(
                Result.failure(
                    ConversionException(ReportMessageErrorDialog())
                )
            )
        }

        override fun onUnknownError(cause: Exception) {
            Timber.w("RequestUserDetails onServerError")
            cont.resumeWithValue(
                Result.failure(
                    ConversionException(ApiError())
                )
            )
        }
    }
}
