/*
 * Wraps the SDK's history provider and a feedback port to load journeys, transactions and journey
 * feedback. The SDK's callback methods reach callers in two ways: paged loads call a
 * caller-supplied onResult lambda from a small dispatcher class, while the single-journey lookup
 * is suspended on a continuation inside runCatchingCoroutine. Journey results pass through
 * journeyDataMapper, while transactions are forwarded unmapped. Paged failures become
 * Result.Failure with a fixed error type for each SDK error kind, while by-id failures are thrown
 * into the continuation as exceptions.
 */
package app.mapping

import app.dispatch.SourceProvider
import app.error2.ApiError
import app.error2.ConnectivityError
import app.error2.InvalidCredentialsError
import app.errors2.ConversionException
import app.info.ZalririxSdkManager
import app.solneno.ReportMessageErrorDialog
import timber.log.Timber
import app.repository.ProfileRepository
import app.result.Result
import app.ui.ext.runCatchingCoroutine
import com.zalririx.androidkit.sdk.domain.journey.JourneyFeedback
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.domains.invoice.Transaction
import community.api.JourneyFeedbackRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.seconds

/**
 * Reads historyProvider from sdkProxy on every access through the getter, and never caches it.
 */
class JourneyHistoryRepository(
    private val sdkProxy: ZalririxSdkManager,
    private val journeyPort: JourneyFeedbackRepository,
    private val journeyDataMapper: JourneyDataMapper,
    private val dispatcherProvider: SourceProvider
) : ProfileRepository {
    // ----------------------------------------------------------------------Properties------------------------------------------------------------------

    private val historyProvider: HistoricalDataProvider
        get() = sdkProxy.historyProvider


    // ----------------------------------------------------------------------Public functions------------------------------------------------------------------


    override suspend fun updateProfile(savedId: String): kotlin.Result<Any> = runCatchingCoroutine(
        dispatcherProvider.getSecondSource()
    ) {
        // Bridges the SDK callback API into a suspending call
        suspendCancellableCoroutine { continuation ->
            historyProvider.getJourneyV3ById(savedId, JourneyByIdCallback(continuation, this))
        }
    }


    /**
     * Only a ConversionException becomes a Failure carrying its errorMessage; any other exception
     * thrown by fetchUserFeedback reaches the caller.
     */
    suspend fun getFeedbackQuestion(journeyId: String): Result {
        return try {
            Result.Success(journeyPort.fetchUserFeedback(journeyId))
        } catch (e: ConversionException) {
            Timber.w(e, "getFeedbackQuestion error")
            Result.Failure(e.errorMessage)
        }
    }

    /**
     * Does not suspend: the mapped page arrives later through onResult, on whatever thread the SDK
     * uses to call the dispatcher.
     */
    fun loadJourneys(nextPage: Page, onResult: (Result) -> Unit) {
        historyProvider.getJourneyV3s(nextPage, JourneyPageCallback(onResult, this))
    }

    /**
     * Unlike loadJourneys, the transactions container reaches onResult exactly as the SDK returned
     * it.
     */
    fun loadTransactions(nextPage: Page, onResult: (Result) -> Unit) {
        historyProvider.getTransactions(nextPage, TransactionsCallback(onResult))
    }

    /**
     * Retries at most once, and only when the caller asks for it and the first attempt failed.
     */
    suspend fun getFeedbackQuestionWithRetry(journeyId: String, isRetryRequired: Boolean): Result {
        val result = getFeedbackQuestion(journeyId)
        Timber.d("Feedback Question 1st time result: $result, isRetryRequired: $isRetryRequired")
        return when {
            // For example, with isRetryRequired true and a first Failure, the call waits 5
            // seconds, calls again and returns that second result even if it fails too; with
            // isRetryRequired false or a first Success, the first result is returned at once.
            !isRetryRequired || result !is Result.Failure -> result
            else -> {
                // delay suspends without blocking, so cancelling the calling coroutine during the
                // wait ends the retry.
                delay(5.seconds)
                getFeedbackQuestion(journeyId).also {
                    Timber.d("Feedback Question 2nd time result: $it")
                }
            }
        }
    }

    /**
     * Applies the same error handling as getFeedbackQuestion, but logs nothing on failure.
     */
    suspend fun submitFeedback(
        journeyId: String,
        feedbackId: String,
        answer: JourneyFeedback.Answer
    ): Result {
        return try {
            Result.Success(journeyPort.submitUserFeedback(journeyId, feedbackId, answer))
        } catch (e: ConversionException) {
            Result.Failure(e.errorMessage)
        }
    }


    // ----------------------------------------------------------------------Callbacks------------------------------------------------------------------

    private class JourneyPageCallback(
        private val callback: (Result) -> Unit,
        private val journeyRepository: JourneyHistoryRepository
    ) : HistoricalDataProvider.GetJourneyV3sDispatcher {
        /**
         * Keeps the SDK's nextPage so that the caller can ask for the following page, and replaces
         * each item with its mapped form.
         */
        override fun onResult(t: PagedContainer<JourneyV3>?) {
            val items = t!!.items.map { journeyV2 ->
                journeyRepository.journeyDataMapper.mapJourney(journeyV2)
            }
            callback(Result.Success(PagedContainer(t.nextPage, items)))
        }

        /**
         * Each SDK error kind maps to one fixed error type: auth to InvalidCredentialsError,
         * network to ConnectivityError, server to ReportMessageErrorDialog and unknown to
         * ApiError.
         */
        override fun onAuthError() {
            Timber.w("Failed to get Journeys: AuthError")
            callback(Result.Failure(InvalidCredentialsError()))
        }

        override fun onNetworkError(e: IOException) {
            Timber.w(e.message ?: "Failed to get Journeys")
            callback(Result.Failure(ConnectivityError()))
        }

        override fun onServerError() {
            Timber.w("Failed to get Journeys: ServerError")
            callback(Result.Failure(ReportMessageErrorDialog()))
        }

        override fun onUnknownError(cause: Exception) {
            Timber.e(cause, cause.message ?: "Failed to get Journeys")
            callback(Result.Failure(ApiError()))
        }
    }

    private class TransactionsCallback(
        private val callback: (Result) -> Unit
    ) : HistoricalDataProvider.GetTransactionsDispatcher {
        /**
         * A null container is forwarded as Success(null), not as a failure.
         */
        override fun onResult(container: PagedContainer<Transaction>?) {
            callback(Result.Success(container))
        }

        /**
         * The log texts mention journeys, but the error mapping matches JourneyPageCallback.
         */
        override fun onAuthError() {
            Timber.w("Failed to get Journeys: AuthError")
            callback(Result.Failure(InvalidCredentialsError()))
        }

        override fun onNetworkError(e: IOException) {
            Timber.w(e.message ?: "Failed to get Journeys")
            callback(Result.Failure(ConnectivityError()))
        }

        override fun onServerError() {
            Timber.w("Failed to get Journeys: ServerError")
            callback(Result.Failure(ReportMessageErrorDialog()))
        }

        override fun onUnknownError(cause: Exception) {
            Timber.e(cause, cause.message ?: "Failed to get Journeys")
            callback(Result.Failure(ApiError()))
        }
    }

    /**
     * Each callback resumes the continuation at most once, so the suspended updateProfile ends
     * with either a mapped journey or an exception.
     */
    private class JourneyByIdCallback(
        private val continuation: CancellableContinuation<Any>,
        private val repository: JourneyHistoryRepository
    ) : HistoricalDataProvider.GetJourneyV3ByIdDispatcher {
        override fun onResult(journey: JourneyV3?) {
            // A null journey resumes with an IllegalArgumentException, so the caller sees a
            // failure instead of a null value.
            journey?.let {
                continuation.resume(
                    repository.journeyDataMapper.mapJourney(journey)
                )
            } ?: continuation.resumeWithException(IllegalArgumentException("Empty journey result"))
        }

        override fun onAuthError() {
            Timber.w("Failed to get Journey: AuthError")
            continuation.resumeWithException(IllegalArgumentException("Auth error"))
        }

        override fun onNetworkError(e: IOException) {
            Timber.e(e, e.message ?: "Failed to get Journey")
            continuation.resumeWithException(e)
        }

        /**
         * Only the by-id dispatcher has a not-found case, and it is reported as an
         * IllegalArgumentException, like the auth error.
         */
        override fun onNotFound() {
            Timber.w("Failed to get Journey: NotFound")
            continuation.resumeWithException(IllegalArgumentException("Journey not found"))
        }

        override fun onServerError() {
            Timber.w("Failed to get Journey: ServerError")
            // A server error becomes an IOException, which is the same type a network error
            // rethrows, so callers cannot tell these two apart by type alone.
            continuation.resumeWithException(IOException("Server error"))
        }

        override fun onUnknownError(cause: Exception) {
            Timber.e(cause, cause.message ?: "Failed to get Journey")
            continuation.resumeWithException(cause)
        }
    }
}
