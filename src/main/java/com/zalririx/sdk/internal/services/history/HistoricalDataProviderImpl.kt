/*
 * Serves past journeys and transactions to SDK callers. One-shot lookups pass an HTTP adapter
 * result to a dispatcher callback; failures go first to ErrorResponseHandler and otherwise become
 * onUnknownError. Journey pages are filtered through journeyQueryOptionsApplier before dispatch,
 * and the server's nextPage is kept. Watching a journey polls getJourneyByTrackerId until the
 * journey has the detail wanted, a final error arrives or time runs out. The callback variant
 * collects the private observeJourney flow (doubling backoff) in a new Default scope, while the
 * flow variant polls at a fixed interval and emits results itself; both refuse a tracker that
 * journeyStateManager reports as current.
 */
package com.zalririx.sdk.internal.services.history

import arrow.core.Either
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import android.util.Log

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.adapters.JourneyHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.utils.ErrorResponseHandler

/**
 * Holds no mutable state beyond its constructor dependencies; each callback-style watch creates
 * its own coroutine scope, and each flow-style watch runs in its collector's coroutine.
 */
internal class HistoricalDataProviderImpl(
        private val journeyHttpAdapter: JourneyHttpAdapter,
        private val transactionHttpAdapter: TransactionHttpAdapter,
        private val journeyQueryOptionsApplier: JourneyFilter,
        private val journeyStateManager: JourneyStateManager
) : HistoricalDataProvider {
    companion object {
        private const val TAG = "HistoricalDataProviderImpl"
    }

    /**
     * Internal event type of observeJourney; Error is also the terminal signal, including the
     * successful JourneyDataProvided status, so the collector ends the watch on any Error.
     */
    sealed class JourneyUpdate {
        class Error(val status: Status) : JourneyUpdate()
        class Data(val journey: JourneyV3) : JourneyUpdate()
    }

    /**
     * Terminal outcomes of observeJourney, each mapped to one HistoricalDataProvider.Status in the
     * callback watchForJourney; UnknownError's description is used only for logging there.
     */
    sealed class Status {
        object JourneyDataProvided : Status()
        object JourneyWillNotExist : Status()
        class UnknownError(val description: String) : Status()
    }

    /**
     * Cold flow that polls until a terminal update; it never completes by itself while the server
     * keeps answering JOURNEY_NOT_YET_AVAILABLE or network errors, so the caller's withTimeout is
     * what bounds it.
     */
    private fun observeJourney(
            trackerId: TrackerId,
            desiredDetails: HistoricalDataProvider.JourneyDetailLevel
    ): Flow<JourneyUpdate> = flow {
        // Set only right after a terminal update is emitted, so the loop stops without a further
        // delay.
        var canceled = false
        // Begin from 1 second and grow with each backoff
        var backoff = 1.seconds
        while (!canceled) {
            when (val response = journeyHttpAdapter.getJourneyByTrackerId(trackerId)) {
                is Either.Right -> {
                    val journey = response.value
                    emit(JourneyUpdate.Data(journey))
                    // Data is emitted before the detail check, so the listener sees every partial
                    // journey; polling goes on only when price was requested and rawPrice is still
                    // null.
                    if (desiredDetails == HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE &&
                            journey.priceInfo.rawPrice == null) {
                        Log.d(TAG, "Watching for a journey: desiredDetails == JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE && response.rawPrice() == null")
                    } else {
                        Log.d(TAG, "Watching for a journey: desired level of detail reached")
                        canceled = true
                        // Success is reported through the Error wrapper, with JourneyDataProvided
                        // as its status.
                        emit(JourneyUpdate.Error(Status.JourneyDataProvided))
                    }
                }
                is Either.Left -> {
                    val errorResponse = response.value
                    Log.d(TAG, "Watching for a journey: getJourneyByTrackerId() FAILED! Tracker ID: $trackerId")

                    // A null status means transient, so polling continues:
                    // JOURNEY_NOT_YET_AVAILABLE and NETWORK_ERROR retry, while WILL_NOT_EXIST and
                    // any other kind or code end the watch.
                    val status = when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                            when (errorResponse.code) {
                                ErrorResponseCode.JOURNEY_NOT_YET_AVAILABLE -> null
                                ErrorResponseCode.WILL_NOT_EXIST -> Status.JourneyWillNotExist
                                else -> Status.UnknownError(errorResponse.toString())
                            }
                        }
                        ErrorResponseInternal.Kind.NETWORK_ERROR -> null
                        else -> Status.UnknownError(errorResponse.toString())
                    }
                    if (status != null) {
                        canceled = true
                        emit(JourneyUpdate.Error(status))
                    }
                }
            }

            if (!canceled) {
                // Backoff doubles with no cap: waits of 1s, 2s, 4s, 8s and 16s mean the sixth poll
                // starts about 31s after the first, and the next wait is 32s.
                delay(backoff.inWholeMilliseconds)
                backoff *= 2
            }
        }
    }


    /**
     * Fetches one journey by its id and reports through the dispatcher, with no polling or
     * filtering.
     */
    override fun getJourneyV3ById(
            journeyId: String,
            dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher
    ) {
        Log.d(TAG, "Requesting journey by Id: $journeyId")
        journeyHttpAdapter.getJourneyById(
            journeyId,
            object : HttpCallback<JourneyV3>() {
                override fun onSuccess(response: JourneyV3) = dispatcher.onResult(response)
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // If handleError returns false, the failure is reported as onUnknownError,
                    // with the adapter's message and its throwable as the cause.
                    if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                                Exception(errorResponse.message, errorResponse.throwable)
                        )
                    }
                }
            })
    }

    override fun getJourneyV3s(
            page: Page,
            dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher,
            queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ) {
        Log.d(TAG, "Requesting journeys")
        journeyHttpAdapter.getJourneys(
            page,
            object : PagedHttpCallback<JourneyV3>() {
                override fun onSuccess(response: PagedContainer<JourneyV3>) {
                    // Filtering is done on the client, one page at a time, so a filtered page can
                    // be smaller or empty while nextPage still points on; an empty result does not
                    // mean the listing ended.
                    val filteredJourneys = journeyQueryOptionsApplier.filterJourneys(
                            response.items, queryOptions
                    )

                    // A new container is built so the filtered items travel with the server's
                    // original nextPage.
                    dispatcher.onResult(PagedContainer(response.nextPage, filteredJourneys))
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                                Exception(errorResponse.message, errorResponse.throwable)
                        )
                    }
                }
            })

    }

    /**
     * Same callback pattern as getJourneyV3ById, for a single transaction.
     */
    override fun getTransactionById(
        transactionId: String,
        dispatcher: HistoricalDataProvider.GetTransactionByIdDispatcher
    ) {
        Log.d(TAG, "Requesting transaction by Id: $transactionId")
        transactionHttpAdapter.getTransactionById(
            transactionId,
            object : HttpCallback<Transaction>() {
                override fun onSuccess(response: Transaction) = dispatcher.onResult(response)
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                                Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            })
    }

    /**
     * Transactions are paged like journeys but passed through without filtering.
     */
    override fun getTransactions(
        page: Page,
        dispatcher: HistoricalDataProvider.GetTransactionsDispatcher
    ) {
        Log.d(TAG, "Requesting journeys")
        transactionHttpAdapter.getTransactions(
            page,
            object : PagedHttpCallback<Transaction>() {
                // The server's container, nextPage included, goes to the dispatcher unchanged.
                override fun onSuccess(response: PagedContainer<Transaction>) =
                    dispatcher.onResult(response)

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                                Exception(errorResponse.message, errorResponse.throwable))
                    }
                }

            })

    }

    /**
     * Callback form of the watch: results go to the listener's onJourneyDataChanged and onDone,
     * from a Dispatchers.Default thread.
     */
    override fun watchForJourney(
            trackerId: TrackerId, desiredDetails: HistoricalDataProvider.JourneyDetailLevel, watchingDuration: Duration,
            listener: HistoricalDataProvider.WatchJourneyV3Listener) {
        // A zero or negative duration finishes with TIMEOUT at once, before any request is made.
        if (watchingDuration.toMillis() <= 0) {
            Log.d(TAG, "Watching for a journey: TIMEOUT")
            listener.onDone(HistoricalDataProvider.Status.TIMEOUT)
            return
        }


        // A tracker that is still current is refused before any scope or request is created.
        if (journeyStateManager.isCurrentTracker(trackerId)) {
            listener.onDone(HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE)
            return
        }

        // A fresh scope is created per call and not tied to any caller lifecycle; only completion
        // of the flow or the timeout ends its work.
        val journeyDataScope = CoroutineScope(Dispatchers.Default)

        // Watch for a journey. Start polling and complete, when a satisfying response or cancellation happens.
        journeyDataScope.launch {
            try {
                // launchIn(this) starts collection as a child of the withTimeout scope, which
                // waits for its children, so the block returns only when observeJourney finishes.
                // If time runs out first, the child is cancelled, even mid-delay, and
                // TimeoutCancellationException reaches the catch.
                withTimeout(watchingDuration.toMillis()) {
                    observeJourney(trackerId, desiredDetails)
                            .onEach { journeyUpdate ->
                                when (journeyUpdate) {
                                    is JourneyUpdate.Data -> listener.onJourneyDataChanged(journeyUpdate.journey)
                                    is JourneyUpdate.Error -> when (val status = journeyUpdate.status) {
                                        // Each terminal status maps to one onDone call, after
                                        // which observeJourney stops and withTimeout completes
                                        // normally.
                                        Status.JourneyDataProvided -> {
                                            listener.onDone(HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED)
                                        }
                                        Status.JourneyWillNotExist -> {
                                            listener.onDone(HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST)
                                        }
                                        is Status.UnknownError -> {
                                            // The error details go only to the log; the listener
                                            // receives just UNKNOWN_ERROR.
                                            Log.d(TAG, "Watching for a journey: UnexpectedError ($status)")
                                            listener.onDone(HistoricalDataProvider.Status.UNKNOWN_ERROR)
                                        }
                                    }

                                }
                            }.launchIn(this)
                }
            } catch (e: TimeoutCancellationException) {
                // Partial data may already have reached onJourneyDataChanged before this TIMEOUT
                // is reported.
                Log.d(TAG, "Watching for a journey: Timed out")
                // If timeout has occurred, finish the iteration
                listener.onDone(HistoricalDataProvider.Status.TIMEOUT)
            }
        }
    }

    /**
     * The flow form of the watch: polls every [watchPollingInterval] and emits the journey until it
     * carries its price, or a final error; [HistoricalDataProvider.JourneyV3Result.Error.Timeout]
     * once [watchingDuration] runs out first. The not-found codes read as in [observeJourney];
     * the transient one is emitted as JourneyNotFoundWithNoReason and polling goes on.
     */
    override fun watchForJourney(
            trackerId: TrackerId,
            watchPollingInterval: kotlin.time.Duration,
            watchingDuration: kotlin.time.Duration,
    ): Flow<HistoricalDataProvider.JourneyV3Result> = flow {
        // A current tracker yields a single TrackerStillActive and the flow completes without
        // polling.
        if (journeyStateManager.isCurrentTracker(trackerId)) {
            emit(HistoricalDataProvider.JourneyV3Result.Error.TrackerStillActive)
            return@flow
        }
        // withTimeoutOrNull gives null only when watchingDuration runs out, and true when the loop
        // returns; a zero or negative duration gives null at once, so the collector sees only
        // Timeout.
        val finished = withTimeoutOrNull(watchingDuration) {
            while (true) {
                when (val response = journeyHttpAdapter.getJourneyByTrackerId(trackerId)) {
                    is Either.Right -> {
                        val journey = response.value
                        // Every journey is emitted with a flag telling the collector whether it is
                        // final; only a priced journey ends polling.
                        val isPricingDataProvided = journey.priceInfo.rawPrice != null
                        emit(HistoricalDataProvider.JourneyV3Result.Data(journey, isPricingDataProvided))
                        if (isPricingDataProvided) return@withTimeoutOrNull true
                    }
                    is Either.Left -> {
                        val errorResponse = response.value
                        val error = when (errorResponse.kind) {
                            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> when (errorResponse.code) {
                                // This code is emitted but treated as transient, so a collector
                                // can receive JourneyNotFoundWithNoReason several times before
                                // data or a final error.
                                ErrorResponseCode.JOURNEY_NOT_YET_AVAILABLE -> HistoricalDataProvider.JourneyV3Result.Error.JourneyNotFoundWithNoReason
                                ErrorResponseCode.WILL_NOT_EXIST -> HistoricalDataProvider.JourneyV3Result.Error.JourneyWillNotExist
                                else -> HistoricalDataProvider.JourneyV3Result.Error.JourneyDoesNotExist
                            }
                            // Network errors emit nothing and polling continues after the
                            // interval.
                            ErrorResponseInternal.Kind.NETWORK_ERROR -> null
                            else -> HistoricalDataProvider.JourneyV3Result.Error.Unknown(errorResponse.throwable)
                        }
                        error?.let { emit(it) }
                        // Any emitted error except the transient not-found one ends the watch; the
                        // comparison works by equality with that single object.
                        if (error != null && error != HistoricalDataProvider.JourneyV3Result.Error.JourneyNotFoundWithNoReason) {
                            return@withTimeoutOrNull true
                        }
                    }
                }
                // A fixed interval, unlike the doubling backoff of observeJourney; the timeout
                // also interrupts this delay.
                delay(watchPollingInterval)
            }
            // The while loop never falls through, since exits are the labeled returns; this
            // literal only gives the block its Boolean type.
            @Suppress("UNREACHABLE_CODE")
            true
        }
        // Timeout is emitted only when no terminal result arrived in time, after any partial Data
        // already emitted.
        if (finished == null) {
            emit(HistoricalDataProvider.JourneyV3Result.Error.Timeout)
        }
    }
}
