/*
 * Reads communities over HTTP, either one by its id or a page at a time through a paged callback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

internal interface CommunityHttpAdapter {
    /**
     * A single community arrives through a plain HttpCallback, not the paged one used for the
     * list.
     */
    fun getCommunity(communityId: CommunityId, callback: HttpCallback<Community>)

    /**
     * A null page asks for the first page.
     */
    fun getCommunities(page: Page?, callback: PagedHttpCallback<Community>)
}
