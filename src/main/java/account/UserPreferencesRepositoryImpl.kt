/*
 * Keeps the user's preferences from the user API in an in-memory cache, so getPreferences calls
 * the server only when nothing is cached. On a cache miss, getPreferences holds the mutex and
 * calls fetchUserPreferences, whose loadPreferences stores the result; toResult turns
 * ErrorDescription failures into ConversionException. updateMitaVio merges the server's answer
 * into any cached preferences, and clear empties the cache.
 */
package account

import app.account2.UserPreferencesRepository
import com.zalririx.common.data.port.UserApiClient
import app.dispatch.SourceProvider
import app.errors2.ConversionException
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.data.port.MitaVioPreferences
import com.zalririx.common.data.port.MitaVioPreferencesRest
import com.zalririx.common.data.port.UserPreferences
import com.zalririx.common.utils.ErrorDescription
import java.net.HttpURLConnection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicReference

class UserPreferencesRepositoryImpl(
    private val userApiClient: UserApiClient,
    private val dispatchersProvider: SourceProvider
): UserPreferencesRepository {
    /**
     * Null means nothing is cached.
     */
    private val cachedPreferences = AtomicReference<UserPreferences?>(null)

    /**
     * Serialises getPreferences, so callers that wait during a successful fetch then read the
     * cache instead of sending their own request.
     */
    private val mutex = Mutex()

    // Retries once when the first request is rejected with 401.
    private suspend fun fetchUserPreferences(): Result<UserPreferences> = runCatchingCoroutine(dispatchersProvider.firstSource) { repo ->
        try {
            repo.loadPreferences()
        } catch (e: ErrorDescription) {
            // Any status other than 401 is rethrown unchanged, and a failure of the second attempt
            // is not caught here.
            if (e.status != HttpURLConnection.HTTP_UNAUTHORIZED) throw e
            repo.loadPreferences()
        }
    }

    /**
     * Filling the cache here means any successful load, first try or retry, is cached before it is
     * returned.
     */
    private suspend fun loadPreferences(): UserPreferences = UserPreferences.fromRest(userApiClient.getPreferences()).apply {
        cachedPreferences.set(this)
    }

    /**
     * Success and any other exception pass through as they are.
     */
    private fun <T> Result<T>.toResult(): Result<T> = when(val error = this.exceptionOrNull()) {
        is ErrorDescription -> Result.failure(ConversionException(error.toErrorReport()))
        else -> this
    }

    /**
     * Neither cached nor wrapped in Result, so client exceptions reach the caller.
     */
    override suspend fun isBlocked(): Boolean = userApiClient.getBlock().blocked

    override suspend fun updateMitaVio(enabled: Boolean): Result<MitaVioPreferences> =
        runCatchingCoroutine(dispatchersProvider.firstSource) { repo ->
            val rest = MitaVioPreferencesRest(enabled)
            // With an empty cache, the safe call yields null and the cache stays empty, so the
            // next getPreferences still fetches the full preferences.
            MitaVioPreferences.fromRest(repo.userApiClient.putMitaVioPreferences(rest)).also { pref ->
                // Whatever the previous cached preferences was (if any), we should update the MitaVio flag.
                repo.cachedPreferences.set(repo.cachedPreferences.get()?.copy(pref))
            }
    }.toResult()

    /**
     * The lock is held across the network fetch, so concurrent callers queue behind it.
     */
    override suspend fun getPreferences(): Result<UserPreferences> = mutex.withLock {
        when(val prefs = cachedPreferences.get()) {
            null -> fetchUserPreferences().toResult()
            else -> Result.success(prefs)
        }
    }

    /**
     * The next getPreferences call fetches from the server again.
     */
    override fun clear() {
        cachedPreferences.set(null)
    }

    companion object
}
