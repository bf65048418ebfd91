/*
 * Backs UserProfileClient with payment-profile and payment-method requests against the current
 * user's resources under users/me. The service is created once from the authorized Retrofit
 * instance. Each method converts its domain ids to strings with value(), builds one call and
 * enqueues it with the caller's callback, returning at once. Calls that may come back without a
 * body take HttpCallbackNullable: reading or setting the active profile, and deleting a method.
 * The rest take HttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal class PaymentProfilesHttpAdapter(authorized: Retrofit) : UserProfileClient {

    /**
     * Created once per adapter; Retrofit builds the implementation from the annotations on
     * PaymentProfilesService.
     */
    private val service: PaymentProfilesService =
        authorized.create(PaymentProfilesService::class.java)

    override fun getActivePaymentProfile(
        callback: HttpCallbackNullable<PaymentProfile>
    ) {
        // The caller's HttpCallbackNullable decides how an empty answer is reported; a callback
        // such as ActivePaymentProfileCallback turns null into a 204 error.
        service.getActivePaymentProfile().enqueue(callback)
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        callback: HttpCallbackNullable<PaymentProfile>
    ) {
        // Activation is a PUT on the profile's active sub-resource with no request body; the reply
        // is decoded as a PaymentProfile and may be empty, hence the nullable callback.
        service.activatePaymentProfile(paymentProfileId.value()).enqueue(callback)
    }

    override fun createNamedPaymentProfile(
        name: String,
        tags: Set<Tag>,
        callback: HttpCallback<PaymentProfile>
    ) {
        // Profiles with a name and tags are posted to the v2 endpoint.
        // createPaymentProfile without a name uses the v1 endpoint instead.
        service.createPaymentProfile(PaymentProfilesCreationRest(name, tags)).enqueue(callback)
    }

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    ) {
        // The draft is sent unchanged as the request body, serialized by the converter the
        // authorized instance is configured with.
        service.createPaymentMethod(
            paymentProfileId.value(),
            paymentMethodDraft
        ).enqueue(callback)
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    ) {
        // The response is read as a raw ResponseBody, so no model is decoded and the callback
        // alone judges the outcome.
        service.deletePaymentMethod(paymentProfileId.value(), paymentMethodId.value())
            .enqueue(callback)
    }

    override fun orderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethodIdRest>>
    ) {
        // Each PaymentMethodId is rewrapped as PaymentMethodIdRest in the same order, so an
        // ordering of A, B, C is sent as three entries A, B, C; the reply is decoded as a list of
        // the same type.
        service.updatePaymentMethodsOrdering(
            paymentProfileId.value(),
            PaymentMethodsOrderingRest(paymentMethodsOrdering.paymentMethodIds.map { PaymentMethodIdRest(it.value()) })
        ).enqueue(callback)
    }

    override fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>) {
        service.getPaymentProfiles().enqueue(callback)
    }

    override fun getPaymentProfile(callback: HttpCallback<PaymentProfile>) {
        // Reads the singular paymentProfile path, unlike getPaymentProfiles, which reads the
        // paymentProfiles collection.
        service.getPaymentProfile().enqueue(callback)
    }

    override fun createPaymentProfile(
        callback: HttpCallback<PaymentProfile>
    ) {
        // The body is an empty map, so the request carries no fields at all.
        service.createPaymentProfileFromMap(emptyMap()).enqueue(callback)
    }

    /**
     * Paths are relative to the authorized instance's base URL, and all of them address the
     * current user through users/me; the API version is chosen per endpoint.
     */
    interface PaymentProfilesService {
        @GET("v1/users/me/paymentProfiles")
        fun getPaymentProfiles(): Call<List<PaymentProfile>>

        @POST("v2/users/me/paymentProfiles")
        fun createPaymentProfile(@Body paymentProfilesCreationRest: PaymentProfilesCreationRest): Call<PaymentProfile>

        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/active")
        fun activatePaymentProfile(@Path("paymentProfileId") paymentProfileId: String): Call<PaymentProfile>

        @POST("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods")
        fun createPaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodDraft: PaymentMethodDraft
        ): Call<PaymentMethod>

        /**
         * The ordering is written to the paymentProcessingConfig resource, not to paymentMethods.
         */
        @PUT("v1/users/me/paymentProfiles/{paymentProfileId}/paymentProcessingConfig")
        fun updatePaymentMethodsOrdering(
            @Path("paymentProfileId") paymentProfileId: String,
            @Body paymentMethodsOrdering: PaymentMethodsOrderingRest
        ): Call<List<PaymentMethodIdRest>>

        @DELETE("v1/users/me/paymentProfiles/{paymentProfileId}/paymentMethods/{paymentMethodId}")
        fun deletePaymentMethod(
            @Path("paymentProfileId") paymentProfileId: String,
            @Path("paymentMethodId") paymentMethodId: String
        ): Call<ResponseBody>

        @POST("v1/users/me/paymentProfiles")
        fun createPaymentProfileFromMap(@Body draft: Map<String, String>): Call<PaymentProfile>

        /**
         * Taken with an HttpCallbackNullable, so an empty response reaches the callback as null
         * rather than as an error.
         */
        @GET("v1/users/me/paymentProfiles/active")
        fun getActivePaymentProfile(): Call<PaymentProfile>

        @GET("v1/users/me/paymentProfile")
        fun getPaymentProfile(): Call<PaymentProfile>
    }
}
