/*
 * Callback-based calls on the signed-in user's own data. The interface extends UserProfileClient,
 * so one implementation serves both these calls and the payment-profile calls. Most setters take
 * the value to send and get an object of that same type back through HttpCallback. Calls with no
 * domain result type get okhttp's raw ResponseBody instead. Passes travel as PassRest, whose JSON
 * type selects the subclass.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import okhttp3.ResponseBody

/**
 * The signed-in user's own data: details, settings, passes, promo codes, and (as UserProfileClient)
 * payment profiles.
 */
internal interface UserHttpAdapter : UserProfileClient {
    fun getUserDetails(callback: HttpCallback<UserDetailsImpl>)

    fun setUserDetails(userDetails: UserDetailsImpl, callback: HttpCallback<UserDetailsImpl>)

    fun getNotificationSettings(callback: HttpCallback<NotificationSettingsImpl>)

    fun updateNotificationSettings(
        notificationSettings: NotificationSettingsImpl,
        callback: HttpCallback<NotificationSettingsImpl>
    )

    /**
     * The answer is the raw ResponseBody, with no typed result to read.
     */
    fun updatePushNotificationToken(pushToken: PushToken, callback: HttpCallback<ResponseBody>)

    fun enterPromoCode(promoCodeEntry: PromoCodeEntry, callback: HttpCallback<PromoCodeEntry>)

    fun setAcceptedPp(acceptedPp: AcceptedPp, callback: HttpCallback<AcceptedPp>)

    fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, callback: HttpCallback<AcceptedGtcs>)

    fun setOriginalCommunity(originalCommunityId: OriginalCommunityId, callback: HttpCallback<OriginalCommunityId>)

    fun createPass(pass: PassRest, callback: HttpCallback<PassRest>)

    /**
     * Unlike createPass, this answers through HttpCallbackNullable rather than HttpCallback, and
     * its result type is the raw ResponseBody.
     */
    fun deletePass(passId: String, callback: HttpCallbackNullable<ResponseBody>)

    /**
     * Passes come a page at a time. A pass whose JSON type matches no known subclass reads as
     * UnknownPassTypeRest, as PassRest describes.
     */
    fun getPasses(page: Page, callback: PagedHttpCallback<PassRest>)
}
