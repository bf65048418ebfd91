package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import androidx.annotation.Keep

/**
 * A provider of information related to already completed journeys and transactions.
 */
interface HistoricalDataProvider {

    /**
     * Results for getJourneyV3s arrive only through this dispatcher, because the call itself
     * returns nothing. The dispatcher receives a PagedContainer for the requested Page.
     */
    interface GetJourneyV3sDispatcher :
        DispatcherWithAuthedApiCall<PagedContainer<JourneyV3>>

    /**
     * Returns a list of journeys of the authenticated user based on query options.
     *
     * @param page            Contains information like page number and page size. Check [Page] for more details related to all parameters.
     * @param queryOptions    Allows including additional filtering that is propagated to the HaFAS.
     */
    fun getJourneyV3s(
        page: Page,
        dispatcher: GetJourneyV3sDispatcher,
        queryOptions: JourneyQueryOptions = JourneyQueryOptions.default
    )

    /**
     * This is the listener for the callback form of watchForJourney. onJourneyDataChanged may fire
     * several times with updated journey data. onDone reports a Status and marks that no further
     * journey data is to be expected.
     */
    interface WatchJourneyV3Listener {
        /**
         * Emitted when any journey data has changed.
         *
         * This can be emitted multiple times.
         */
        fun onJourneyDataChanged(journey: JourneyV3)

        /**
         * Emitted when there is no further journey data to be expected
         */
        fun onDone(reason: Status)
    }

    /**
     * Returns a journey or corresponding error for a corresponding Tracker ID.
     * If one is found and the details have not been uploaded, the journey details will be reported initially.
     * Once the additional information is resolved and the journey updated, the updated journey will be reported to the listener.
     *
     * @notice keep
     */
    @Keep
    fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: JourneyDetailLevel,
        watchingDuration: com.zalririx.sdk.api.domains.Duration,
        listener: WatchJourneyV3Listener,
    )

    /**
     * Return a flow that will emit values when any journey data has changed and finish when there is no further journey data to be expected
     *
     * @notice keep
     */
    fun watchForJourney(
        trackerId: TrackerId,
        watchPollingInterval: Duration = 4.seconds,
        watchingDuration: Duration = 17.seconds,
    ): Flow<JourneyV3Result>

    /**
     * @param includeEmptyJourneys Allow empty/self service journeys to be returned with no products.
     */
    data class JourneyQueryOptions(
        @get:JvmName("includeEmptyJourneys")
        val includeEmptyJourneys: Boolean = INCLUDE_EMPTY_JOURNEYS_DEFAULT,
    ) {
        /**
         * These values back the default arguments of JourneyQueryOptions and getJourneyV3s.
         */
        companion object {
            /**
             * A const val is inlined into callers at compile time, so code built against an
             * earlier value keeps that value until it is recompiled. Empty journeys are excluded
             * unless a caller opts in.
             */
            const val INCLUDE_EMPTY_JOURNEYS_DEFAULT = false

            @JvmStatic
            val default = JourneyQueryOptions()
        }
    }

    /**
     * Details journey information to be optionally included within flow updates.
     */
    enum class JourneyDetailLevel {
        /**
         * Only basic journey information is included
         */
        JOURNEY_DETAILS,

        /**
         * Includes both the basic journey details and the pricing
         */
        JOURNEY_DETAILS_AND_PRICE
    }

    /**
     * Data carries the journey together with whether pricing is already included. The Error
     * subclasses name why no journey, or no further data, is available.
     */
    sealed class JourneyV3Result {
        /**
         * Includes the journey data
         *
         * @param isPricingDataProvided The flow will emit values until this flag is True or the [watchingDuration] elapses. The flag [isPricingDataProvided] marks
         * when a journey has pricing data calculated by the HaFAS
         * @param journeyV3 The journey data
         */
        data class Data(
            val journeyV3: JourneyV3,
            val isPricingDataProvided: Boolean,
        ) : JourneyV3Result()

        /**
         * Error is sealed, so a when over its cases is exhaustive. Adding a case forces every such
         * when to handle it. Unknown may carry a null exception.
         */
        sealed class Error : JourneyV3Result() {
            /** The journey will not be found */
            object JourneyWillNotExist : Error()

            /** The journey could not be found, however no reason is provided. This should generally be considered as a [JourneyDoesNotExist].
             * However due to legacy reasons this will not be immediately marked as a [JourneyDoesNotExist] and the flow can still emit a value with [Data] */
            object JourneyNotFoundWithNoReason : Error()

            /** The journey does not exist */
            object JourneyDoesNotExist : Error()

            /** The tracking session is still ongoing, therefore a journey exists but has not received all data */
            object TrackerStillActive : Error()

            /** The function timed out before the tracker stopped and the HaFAS has sent all the the journey information */
            object Timeout : Error()

            /** The function encountered an unknown error. The error might also send an [exception] */
            data class Unknown(val exception: Throwable? = null) : Error()
        }
    }

    /**
     * Status reported when retrieving a particular journey.
     */
    enum class Status {
        /** Journey data provided */
        JOURNEY_DATA_PROVIDED,

        /** No journey exists */
        JOURNEY_WILL_NOT_EXIST,

        /** Indicates that tracking session is still ongoing, therefore a journey exists but has not received all data. */
        TRACKER_STILL_ACTIVE,

        /** Indicates that no journey was found. */
        TRACKER_NOT_FOUND,

        /** Indicates, that watching timed out before the tracker stopped and the HaFAS has sent all the the journey information. */
        TIMEOUT,

        /** Indicates, that an unknown error occurred. */
        UNKNOWN_ERROR
    }

    /**
     * The NotFound callback covers unknown journeyIds and also ids belonging to another user.
     */
    interface GetJourneyV3ByIdDispatcher :
        DispatcherWithAuthedApiCall<JourneyV3>,
        Dispatcher.NotFound

    /**
     * Returns a previously completed journey based on its journeyId.
     *
     * Ensure that only one journey of the current user is found. If other owner's journeyIds are used, a not found error
     * is returned.
     *
     * @param journeyId    The identifier of the journey under test.
     * @param dispatcher   Used to notify the API consumer in case a journey with the given identifier is found.
     *
     * @notice keep
     */
    fun getJourneyV3ById(journeyId: String, dispatcher: GetJourneyV3ByIdDispatcher)

    /**
     * Transactions are paged with Page, like getJourneyV3s. Results arrive only through this
     * dispatcher.
     */
    interface GetTransactionsDispatcher :
        DispatcherWithAuthedApiCall<PagedContainer<Transaction>>

    /**
     * Returns a list of transactions of the authenticated user.
     *
     * @param page            Contains information like page number and page size. Check [Page] for more details related to all parameters.
     */
    fun getTransactions(
        page: Page,
        dispatcher: GetTransactionsDispatcher
    )

    /**
     * Unlike GetJourneyV3ByIdDispatcher, this interface adds no Dispatcher.NotFound callback.
     */
    interface GetTransactionByIdDispatcher :
        DispatcherWithAuthedApiCall<Transaction>

    /**
     * Returns a previously completed transaction based on its transactionId.
     *
     * Ensure that only one transaction of the current user is found. If other owner's transactionIds are used, a not
     * found error is returned.
     *
     * @param transactionId    The identifier of the transaction under test.
     */
    fun getTransactionById(
        transactionId: String,
        dispatcher: GetTransactionByIdDispatcher
    )
}
