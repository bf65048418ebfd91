/*
 * Callback-based calls on payment profiles and their payment methods. Profile-level calls list,
 * read, select or create a profile. Method-level calls take a PaymentProfileId that names the
 * profile the method belongs to. Reading or setting the active profile and deleting a method
 * answer through HttpCallbackNullable instead of HttpCallback.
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
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import okhttp3.ResponseBody

/**
 * The user's payment profiles and their payment methods, as UserPaymentsService uses them.
 */
internal interface UserProfileClient {
    fun getPaymentProfiles(callback: HttpCallback<List<PaymentProfile>>)

    fun getPaymentProfile(callback: HttpCallback<PaymentProfile>)

    fun getActivePaymentProfile(callback: HttpCallbackNullable<PaymentProfile>)

    /**
     * The result type is the PaymentProfile itself, delivered through the nullable callback.
     */
    fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, callback: HttpCallbackNullable<PaymentProfile>)

    /**
     * A profile with neither name nor tags.
     */
    fun createPaymentProfile(callback: HttpCallback<PaymentProfile>)

    /**
     * The named counterpart of createPaymentProfile. The name and tags are the two fields that
     * PaymentProfilesCreationRest, the body for creating a named profile, holds.
     */
    fun createNamedPaymentProfile(name: String, tags: Set<Tag>, callback: HttpCallback<PaymentProfile>)

    fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        callback: HttpCallback<PaymentMethod>
    )

    /**
     * Deletion answers with a raw ResponseBody through the nullable callback, not with a
     * PaymentMethod.
     */
    fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        callback: HttpCallbackNullable<ResponseBody>
    )

    /**
     * The answer is a list of PaymentMethodIdRest, not full PaymentMethod objects.
     */
    fun orderPaymentMethods(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        callback: HttpCallback<List<PaymentMethodIdRest>>
    )
}
