/*
 * Reads tariffs from the backend through callbacks. The list calls take a Page and answer through
 * PagedHttpCallback, while the single lookup by TariffId answers through HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

internal interface TariffHttpAdapter {
    fun getTariffs(page: Page, callback: PagedHttpCallback<Tariff>)

    /**
     * Takes a CommunityId along with the Page, and its results come page by page in the same way
     * as getTariffs.
     */
    fun getTariffsForCommunity(communityId: CommunityId, page: Page, callback: PagedHttpCallback<Tariff>)

    fun getTariff(tariffId: TariffId, callback: HttpCallback<Tariff>)
}
