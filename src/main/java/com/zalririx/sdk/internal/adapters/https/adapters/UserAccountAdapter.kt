/*
 * Serves the current user's account operations over HTTP: details, notification settings, push
 * token, promo codes, Pp and Gtcs acceptance, original community and passes. Payment-profile
 * operations are forwarded unchanged to a PaymentProfilesHttpAdapter built from the same Retrofit,
 * and all others call UserApi directly. Every method enqueues an asynchronous call and returns at
 * once, so results reach the caller only through the supplied callback. Paged pass listing
 * receives raw JSON and hands it to DeserializingCallback with PassRestListSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.PassRestListSerializer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body

/**
 * One instance fulfils both UserHttpAdapter and UserProfileClient, so both interfaces share the
 * same Retrofit client and payment delegate.
 */
internal class UserAccountAdapter(authorized: Retrofit) : UserHttpAdapter, UserProfileClient {

    /**
     * Built once per adapter from the same Retrofit, so payment calls use the same base URL and
     * client configuration as the user endpoints.
     */
    private val service = PaymentProfilesHttpAdapter(authorized)

    private val userApi = authorized.create(UserApi::class.java)

    override fun getPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        service.getPaymentProfile(callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        service.getPaymentProfiles(callback)
    }

    override fun createNamedPaymentProfile(name: String, tags: Set<Tag>, callback: HttpCallback<PaymentProfile>) {
        service.createNamedPaymentProfile(name, tags, callback)
    }

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    ) {
        service.createPaymentMethod(paymentProfileId, paymentMethodDraft, callback)
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
        service.deletePaymentMethod(paymentProfileId, paymentMethodId, callback)
    }

    override fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>) {
        service.getActivePaymentProfile(callback)
    }

    override fun orderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethodIdRest>>
    ) {
        service.orderPaymentMethods(paymentProfileId, paymentMethodsOrdering, callback)
    }

    override fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, callback: HttpCallbackNullable<PaymentProfile>) {
        service.setActivePaymentProfile(paymentProfileId, callback)
    }

    override fun getNotificationSettings(callback: HttpCallback<NotificationSettingsImpl>) {
        // As with every UserApi call here, the callback goes to enqueue unchanged, so HttpCallback
        // must be usable as a Retrofit Callback for the same body type.
        userApi.getNotificationSettings().enqueue(callback)
    }

    override fun getUserDetails(callback: HttpCallback<UserDetailsImpl>) {
        userApi.getUser().enqueue(callback)
    }

    override fun createPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        service.createPaymentProfile(callback)
    }

    override fun updatePushNotificationToken(pushToken: PushToken, callback: HttpCallback<ResponseBody>) {
        // The response arrives as a raw ResponseBody, and no typed model is parsed for the push
        // token update.
        userApi.putPushToken(pushToken).enqueue(callback)
    }

    override fun enterPromoCode(promoCodeEntry: PromoCodeEntry, callback: HttpCallback<PromoCodeEntry>) {
        userApi.postPromoCodeEntry(promoCodeEntry).enqueue(callback)
    }

    override fun updateNotificationSettings(notificationSettings: NotificationSettingsImpl, callback: HttpCallback<NotificationSettingsImpl>) {
        userApi.putNotificationSettings(notificationSettings).enqueue(callback)
    }

    override fun setAcceptedPp(acceptedPp: AcceptedPp, callback: HttpCallback<AcceptedPp>) {
        userApi.putAcceptedPp(acceptedPp).enqueue(callback)
    }

    override fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, callback: HttpCallback<AcceptedGtcs>) {
        userApi.putAcceptedGtcs(acceptedGtcs).enqueue(callback)
    }

    override fun deletePass(passId: String, callback: HttpCallbackNullable<ResponseBody>) {
        userApi.deletePass(passId)
            .enqueue(callback)
    }

    override fun setOriginalCommunity(originalCommunityId: OriginalCommunityId, callback: HttpCallback<OriginalCommunityId>) {
        userApi.postOriginalCommunity(originalCommunityId).enqueue(callback)
    }

    override fun createPass(pass: PassRest, callback: HttpCallback<PassRest>) {
        userApi.postPass(pass).enqueue(callback)
    }

    override fun getPasses(page: Page, callback: PagedHttpCallback<PassRest>) {
        // Uses the same cursor scheme as transaction listing. Items sets the page size, and a null
        // after is left out of the query, so the first request carries only items.
        userApi.listPasses(
            items = page.items(),
            after = page.after(),
        ).enqueue(DeserializingCallback(callback, PassRestListSerializer))
    }

    /**
     * Sends the full UserDetailsImpl as the PUT body and expects the updated details back.
     */
    override fun setUserDetails(userDetails: UserDetailsImpl, callback: HttpCallback<UserDetailsImpl>) {
        userApi.putUserDetails(userDetails).enqueue(callback)
    }

    interface UserApi {
        /**
         * Writes user details on the v2 path, while getUser below reads them from v1.
         */
        @PUT("v2/users/me")
        fun putUserDetails(@Body userDetails: UserDetailsImpl): Call<UserDetailsImpl>

        @GET("v1/users/me")
        fun getUser(): Call<UserDetailsImpl>
        
        @GET("v1/users/me/notificationSettings")
        fun getNotificationSettings(): Call<NotificationSettingsImpl>

        @PUT("v1/users/me/pushToken")
        fun putPushToken(@Body pushToken: PushToken): Call<ResponseBody>
        
        @POST("v1/users/me/promoCodeEntries")
        fun postPromoCodeEntry(@Body promoCodeEntry: PromoCodeEntry): Call<PromoCodeEntry>

        @PUT("v1/users/me/notificationSettings")
        fun putNotificationSettings(@Body notificationSettings: NotificationSettingsImpl): Call<NotificationSettingsImpl>

        @PUT("v1/users/me/acceptedPp")
        fun putAcceptedPp(@Body acceptedPp: AcceptedPp): Call<AcceptedPp>

        @PUT("v1/users/me/acceptedGtcs")
        fun putAcceptedGtcs(@Body acceptedGtcs: AcceptedGtcs): Call<AcceptedGtcs>

        /**
         * The response stays a raw ResponseBody and is not decoded into a model.
         */
        @DELETE("v1/users/me/passes/{passId}")
        fun deletePass(@Path("passId") passId: String): Call<ResponseBody>

        @POST("v1/users/me/originalCommunity")
        fun postOriginalCommunity(@Body originalCommunityId: OriginalCommunityId): Call<OriginalCommunityId>

        /**
         * Posts a PassRest and expects the created pass back as a PassRest.
         */
        @POST("v1/users/me/passes")
        fun postPass(@Body pass: PassRest): Call<PassRest>
        
        /**
         * Returns a JsonElement rather than a typed list; getPasses decodes it through
         * DeserializingCallback and PassRestListSerializer.
         */
        @GET("v1/users/me/passes")
        fun listPasses(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<kotlinx.serialization.json.JsonElement>
    }
}
