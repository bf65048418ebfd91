/*
 * Keeps one ZalririxSolneNo in storage, in memory and as a last-fetch timestamp. Both fetch paths
 * end in saveExperiment, which writes storage, rereads the fetch date and then sets the in-memory
 * copy, firing onChangeListener. refreshExperimentIfStale refetches when the stored value is older
 * than a day or lacks a clientId. The by-code fetch returns its mapped failures in a Result, while
 * the plain fetch throws.
 */
package api.solneno

import retrofit2.HttpException
import timber.log.Timber
import app.checkin.storage.SolneNoStore
import app.dispatch.SourceProvider
import app.errors2.ConversionException
import app.info.ZalririxSdkManager
import app.solneno.FtqLabActivationErrorDialog
import app.solneno.GenericNotFoundDialog
import app.solneno.ReportMessageErrorDialog
import app.network5.HttpErrorMapper
import app.ui.ext.runCatchingCoroutine
import com.zalririx.common.domain.model.NetworkErrorType
import com.zalririx.common.domain.model.NetworkException
import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import java.io.IOException
import kotlin.properties.Delegates
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ZalririxSolneNoRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val activationApiClient: SolneNoByCodeApi,
    private val experimentInfoApiClient: SolneNoApi,
    private val zalririxLabStoragePort: SolneNoStore,
    private val dispatcherProvider: SourceProvider,
    private val getNetworkErrorType: HttpErrorMapper,
) {
    /**
     * Runs on every assignment to cachedFtqSolneNo, including null and equal values.
     */
    var onChangeListener: ((ZalririxSolneNo?) -> Unit)? = null
    private var lastFetchTime: Instant? = null
    internal var cachedFtqSolneNo: ZalririxSolneNo? by Delegates.observable(null) { _, _, new ->
        onChangeListener?.invoke(new)
    }
    private val mutex = Mutex()

    companion object {
        // 86400000 ms is 24 hours, the age at which the stored value is treated as stale.
        private val cacheDuration = Duration.ofMillis(86400000L)
    }

    suspend fun clearCache() {
        zalririxLabStoragePort.clearSolneNo()
        cachedFtqSolneNo = null
        // Forces refreshExperimentIfStale to reread the date from storage.
        lastFetchTime = null
    }

    suspend fun fetchExperimentByKey(code: String): Result<ZalririxSolneNo> =
        runCatchingCoroutine(dispatcherProvider.secondSource) {
            val experimentInfo = activationApiClient.fetchSolneNoByCode(code)
            val ftqExperiment: ZalririxSolneNo = ZalririxSolneNo.fromRest(experimentInfo)
            saveExperiment(ftqExperiment)
            ftqExperiment
        }.onFailure { error ->
            try {
                // onFailure is inline, so the return in the catch below exits fetchExperimentByKey
                // with the mapped error in place of the original.
                when (error) {
                    is HttpException -> {
                        val networkErrorType = getNetworkErrorType.mapHttpError(error)
                        when (networkErrorType) {
                            is NetworkErrorType.EntityDoesNotExist -> {
                                throw ConversionException(FtqLabActivationErrorDialog())
                            }

                            else -> {
                                Timber.w("Network error while getting Lab experiment: $networkErrorType")
                                throw NetworkException(networkErrorType)
                            }
                        }
                    }

                    is IOException -> {
                        throw ConversionException(ReportMessageErrorDialog())
                    }

                    else -> {
                        Timber.e(error, "Error while getting Lab experiment")
                        // Unmapped errors are logged and rethrown, so the catch returns them
                        // unchanged.
                        throw error
                    }
                }
            } catch (e: Throwable) {
                return Result.failure(e)
            }
        }

    // Returns cache if exists else fetch from storage
    suspend fun loadExperiment(): ZalririxSolneNo? {
        if (cachedFtqSolneNo != null) return cachedFtqSolneNo
        // A null from storage leaves the cache empty, so the next call asks storage again.
        return zalririxLabStoragePort.getSolneNo()?.also { cachedFtqSolneNo = it }
    }

    suspend fun refreshExperimentIfStale() {
        if (lastFetchTime == null) {
            lastFetchTime = zalririxLabStoragePort.getExperimentFetchDate()
        }
        // Fetched 10 hours ago, the 24-hour deadline is still ahead, so this is true; a null fetch
        // time yields null, not false, so a fetch follows.
        val isCacheUpToDate = lastFetchTime?.add(cacheDuration)?.isBefore(Instant.now()) == false
        val storedExperiment = zalririxLabStoragePort.getSolneNo()
        // A recent value without clientId still forces a fetch.
        val isCacheValid = storedExperiment != null && storedExperiment.clientId != null

        if (!isCacheUpToDate || !isCacheValid) {
            fetchExperimentFromApi()
        }
    }

    private suspend fun fetchExperimentFromApi() {
        // Use a mutex to prevent multiple calls at the same time
        mutex.withLock {
            try {
                val experimentInfo = experimentInfoApiClient.fetchSolneNo()
                val ftqExperiment = ZalririxSolneNo.fromRest(experimentInfo)
                saveExperiment(ftqExperiment)
            } catch (error: ConversionException) {
                // Only GenericNotFoundDialog clears the cache and logs out; every
                // ConversionException is still rethrown.
                if (error.errorMessage is GenericNotFoundDialog) {
                    clearCache()
                    sdkProxy.logout()
                }
                throw error
            }
        }
    }

    private suspend fun saveExperiment(ftqExperiment: ZalririxSolneNo) {
        zalririxLabStoragePort.saveSolneNo(ftqExperiment)
        // Read back from storage so memory and storage agree on the fetch time.
        lastFetchTime = zalririxLabStoragePort.getExperimentFetchDate()
        // Set last so the listener fires only after storage is written.
        cachedFtqSolneNo = ftqExperiment
    }
}
