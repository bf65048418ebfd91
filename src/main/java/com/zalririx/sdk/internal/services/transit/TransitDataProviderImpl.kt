/*
 * Forwards each transit request to the tariff or community HTTP adapter and turns the adapter
 * callback into calls on the caller's dispatcher. Every failure goes first to
 * ErrorResponseHandler. Only when that returns false does the code choose a fallback: onNotFound
 * for NOT_FOUND_ERROR on single-item lookups, and onUnknownError in every other case, wrapping the
 * error's message and throwable. Paged tariff calls return one page as it arrives.
 * getAllCommunities instead walks every community page into a single list before it reports.
 */
package com.zalririx.sdk.internal.services.transit

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunitiesDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetCommunityDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffDispatcher
import com.zalririx.sdk.api.services.TransitDataProvider.GetTariffsDispatcher
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityHttpAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.TariffHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.ErrorResponseHandler

internal class TransitDataProviderImpl(
    private val tariffHttpAdapter: TariffHttpAdapter,
    private val communityHttpAdapter: CommunityHttpAdapter
) : TransitDataProvider {

    // Loads one page of communities and continues with the next page until none is left
    fun fetchCommunityPage(
        page: Page?,
        accumulatedCommunities: MutableList<Community>,
        dispatcher: GetCommunitiesDispatcher
    ) {
        // The page is kept in a one-element array so the callback can overwrite it. The request
        // itself uses the page passed in, which is null when getAllCommunities starts the walk.
        val nextPage = arrayOf(page)
        communityHttpAdapter.getCommunities(nextPage[0], object : PagedHttpCallback<Community>() {
            override fun onFailure(errorResponse: ErrorResponseInternal) {
                // A failure on any page ends the walk: the communities gathered so far are dropped
                // and onResult is never called for this request.
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }

            override fun onSuccess(response: PagedContainer<Community>) {
                // Example with three pages: items are appended after each response, and each
                // non-null next page starts a new request from inside this callback. The third
                // response has a null nextPage, so the whole list goes to onResult exactly once.
                nextPage[0] = response.nextPage
                accumulatedCommunities.addAll(response.items)
                nextPage[0]?.let {
                    fetchCommunityPage(it, accumulatedCommunities, dispatcher)
                } ?: dispatcher.onResult(accumulatedCommunities)
            }
        })
    }

    override fun getAllCommunities(dispatcher: GetCommunitiesDispatcher) {
        // Each call builds its own list, so separate walks never add to each other's results.
        fetchCommunityPage(null, ArrayList(), dispatcher)
    }

    override fun getCommunity(
        communityId: CommunityId,
        dispatcher: GetCommunityDispatcher
    ) {
        communityHttpAdapter.getCommunity(communityId, object : HttpCallback<Community>() {
            override fun onSuccess(response: Community) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    // Reached only when the handler did not deal with the error. A missing
                    // community becomes onNotFound and every other kind becomes onUnknownError.
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: GetTariffsDispatcher) {
        tariffHttpAdapter.getTariffsForCommunity(communityId, page, object : PagedHttpCallback<Tariff>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!ErrorResponseHandler.handleError(errorResponse, tariffsDispatcher)) {
                        tariffsDispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }

                override fun onSuccess(response: PagedContainer<Tariff>) {
                    // The page is passed through unchanged, so the caller must request any further
                    // page itself.
                    tariffsDispatcher.onResult(response)
                }
            })
    }

    override fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher) {
        tariffHttpAdapter.getTariff(tariffId, object : HttpCallback<Tariff>() {
            override fun onSuccess(response: Tariff) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    // Uses the same fallback rule as getCommunity, applied to a tariff that cannot
                    // be found.
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        else -> dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                    }
                }
            }
        })
    }

    override fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher) {
        // Uses the same failure and result handling as getCommunityTariffs, with only the page
        // sent to the adapter.
        tariffHttpAdapter.getTariffs(page, object : PagedHttpCallback<Tariff>() {
            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, tariffsDispatcher)) {
                    tariffsDispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
                }
            }

            override fun onSuccess(response: PagedContainer<Tariff>) {
                tariffsDispatcher.onResult(response)
            }
        })
    }

}
