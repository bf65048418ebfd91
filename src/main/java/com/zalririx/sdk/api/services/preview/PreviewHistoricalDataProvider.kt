package com.zalririx.sdk.api.services.preview

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.error.GetJourneyV3ByIdError
import com.zalririx.sdk.api.error.GetJourneyV3sError
import com.zalririx.sdk.api.error.GetTransactionByIdError
import com.zalririx.sdk.api.error.GetTransactionsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.HistoricalDataProvider

/**
 * Every call suspends, so it must run inside a coroutine, and its outcome comes back as an
 * ApiResult.
 */
interface PreviewHistoricalDataProvider {

    /**
     * The out projection lets implementations return any GetTransactionsError subtype as the
     * failure.
     */
    suspend fun getTransactions(page: Page): ApiResult<PagedContainer<Transaction>, out GetTransactionsError>

    /**
     * The data is nullable, so a success does not guarantee a transaction, while errors go in
     * Failure.
     */
    suspend fun getTransactionById(transactionId: String): ApiResult<Transaction?, out GetTransactionByIdError>

    /**
     * Fetches journeys from the backend.
     *
     * @param page Defines which page and item size to query.
     * @param queryOptions Allows extending the query with optional parameters like filters, sorting, etc.
     *                     Defaults to [HistoricalDataProvider.JourneyQueryOptions.default].
     */
    suspend fun getJourneyV3s(
        page: Page,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions = HistoricalDataProvider.JourneyQueryOptions.default,
    ): ApiResult<PagedContainer<JourneyV3>, out GetJourneyV3sError>

    /**
     * Fetch a [JourneyV3] by its id.
     *
     * @param journeyId The id of the journey to fetch.
     * @return A [JourneyV3] if available, null if the journey is not found, otherwise a [GetJourneyV3ByIdError] error.
     */
    suspend fun getJourneyV3ById(journeyId: String): ApiResult<JourneyV3?, out GetJourneyV3ByIdError>
}
