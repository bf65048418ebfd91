package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall


/**
 * A provider of transit data-related information.
 */
interface TransitDataProvider {

    /**
     * The whole community list is delivered at once, not paged. NotFound is a callback separate
     * from the authed API failures.
     */
    interface GetCommunitiesDispatcher :
        DispatcherWithAuthedApiCall<List<Community>>,
        Dispatcher.NotFound

    /**
     * Returns all communities that are valid for a user.
     */
    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    /**
     * This has the same callback shape as GetCommunitiesDispatcher, but delivers a single
     * Community.
     */
    interface GetCommunityDispatcher :
        DispatcherWithAuthedApiCall<Community>,
        Dispatcher.NotFound

    /**
     * Returns the community associated to the given CommunityId.
     *
     * @param communityId   The id of the community data will be retrieved.
     */
    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    /**
     * Returns the list of tariffs for a community.
     *
     * @param communityId   The id of the community data will be retrieved.
     * @param page          The number of pages and number of pagge elements to return.
     */
    fun getCommunityTariffs(communityId: CommunityId, page: Page, dispatcher: GetTariffsDispatcher)

    /**
     * A missing tariff is reported through NotFound, which GetTariffsDispatcher does not offer.
     */
    interface GetTariffDispatcher : DispatcherWithAuthedApiCall<Tariff>, Dispatcher.NotFound

    /**
     * Returns information about a single tariff.
     *
     * @param tariffId contains all details regarding the tariff that should be returned.
     */
    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    /**
     * Both getTariffs and getCommunityTariffs use this dispatcher, and both page their results
     * with Page.
     */
    interface GetTariffsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Tariff>>

    /**
     * Returns the list of all tariffs.
     *
     * @param page          The number of pages and number of pagge elements to return.
     */
    fun getTariffs(page: Page, dispatcher: GetTariffsDispatcher)
}
