/*
 * Declares suspending lookups of communities and tariffs. Each call returns an ApiResult that
 * holds either the data or an error type specific to that call.
 */
package com.zalririx.sdk.api.services.preview

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.error.GetCommunitiesError
import com.zalririx.sdk.api.error.GetCommunityError
import com.zalririx.sdk.api.error.GetTariffError
import com.zalririx.sdk.api.error.GetTariffsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface PreviewTransitDataProvider {

    suspend fun getAllCommunities(): ApiResult<List<Community>, out GetCommunitiesError>

    /**
     * The success type is non-null, so a missing community can only surface as a failure.
     */
    suspend fun getCommunity(communityId: CommunityId): ApiResult<Community, out GetCommunityError>

    suspend fun getTariffs(page: Page): ApiResult<PagedContainer<Tariff>, out GetTariffsError>

    suspend fun getTariff(tariffId: TariffId): ApiResult<Tariff, out GetTariffError>

    /**
     * Pages through the tariffs of one community and reuses the GetTariffsError family from
     * getTariffs.
     */
    suspend fun getCommunityTariffs(
        communityId: CommunityId,
        page: Page
    ): ApiResult<PagedContainer<Tariff>, out GetTariffsError>

}
