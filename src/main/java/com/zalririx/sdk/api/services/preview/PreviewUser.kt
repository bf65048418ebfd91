/*
 * Declares suspending operations on the user's details, original community, push token and passes.
 * Each returns an ApiResult whose failure side is an error type specific to that call, or
 * CommonErrors for the push token update.
 */
package com.zalririx.sdk.api.services.preview

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.CreatePassError
import com.zalririx.sdk.api.error.DeletePassError
import com.zalririx.sdk.api.error.GetPassesError
import com.zalririx.sdk.api.error.GetUserDetailsError
import com.zalririx.sdk.api.error.SetOriginalCommunityError
import com.zalririx.sdk.api.error.SetUserDetailsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface PreviewUser {

    /**
     * The success value may be null, unlike updateUserDetails, whose success type is non-null
     * UserDetails.
     */
    suspend fun getUserDetails(): ApiResult<UserDetails?, out GetUserDetailsError>

    suspend fun updateUserDetails(update: UserDetails.Update): ApiResult<UserDetails, out SetUserDetailsError>

    /**
     * On success this returns a CommunityId rather than Unit.
     */
    suspend fun setOriginalCommunity(
        originalCommunityId: CommunityId,
    ): ApiResult<CommunityId, out SetOriginalCommunityError>


    /**
     * Updates the push notification token for push notifications.
     *
     * @param [pushToken] The push notification token to update.
     */
    suspend fun updatePushNotificationToken(pushToken: PushToken?): ApiResult<Unit, out CommonErrors>

    suspend fun createPass(pass: Pass): ApiResult<Pass, out CreatePassError>

    /**
     * Passes are deleted by their String id, while createPass takes a whole Pass.
     */
    suspend fun deletePass(passId: String): ApiResult<Unit, out DeletePassError>

    /**
     * Listing is paged through Page and PagedContainer, like the other listings.
     */
    suspend fun getPasses(page: Page): ApiResult<PagedContainer<Pass>, out GetPassesError>

}
