package com.zalririx.sdk.api.services.preview

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.error.ActivePaymentProfileError
import com.zalririx.sdk.api.error.CreatePaymentMethodError
import com.zalririx.sdk.api.error.CreatePaymentProfileError
import com.zalririx.sdk.api.error.DeletePaymentMethodError
import com.zalririx.sdk.api.error.GetPaymentProfileError
import com.zalririx.sdk.api.error.GetPaymentProfilesError
import com.zalririx.sdk.api.error.OrderPaymentMethodError
import com.zalririx.sdk.api.services.ApiResult

/**
 * A success with null data from getActivePaymentProfile or getPaymentProfile means no profile
 * exists, which is not an error. Creating, deleting and ordering payment methods always take the
 * owning PaymentProfileId, so a profile must exist first, for example one obtained from
 * createPaymentProfile. Both createPaymentProfile overloads share CreatePaymentProfileError, and
 * only the second sets a name and tags. orderPaymentMethod returns the active method ids, so its
 * list may be shorter than the methods ordered. getActivePaymentProfile and
 * setActivePaymentProfile share ActivePaymentProfileError. getPaymentProfiles is deprecated in
 * favour of getPaymentProfile and may return a null list rather than an empty one.
 */
interface PreviewUserPayments {

    /**
     * Fetch the active payment profile. The active payment profile is the one used for payments.
     *
     * @return the active [PaymentProfile] or null if there aren't any, otherwise an error
     */
    suspend fun getActivePaymentProfile(): ApiResult<PaymentProfile?, out ActivePaymentProfileError>

    /**
     * Fetch the payment profile.
     *
     * @return the [PaymentProfile], or null if there aren't any, otherwise an error
     */
    suspend fun getPaymentProfile(): ApiResult<PaymentProfile?, out GetPaymentProfileError>

    /**
     * Fetch one (if available) or all payment profiles.
     *
     * @return the [PaymentProfile]s, or null if there aren't any, otherwise an error
     */
    @Deprecated("Don't use this method which holds weak guaranties regarding the payment profile returned, use the getPaymentProfile() instead.")
    suspend fun getPaymentProfiles(): ApiResult<List<PaymentProfile>?, out GetPaymentProfilesError>

    /**
     * Create a payment method to the payment profile.
     *
     * @param paymentProfileId the payment profile id
     * @param paymentMethodDraft the payment method draft
     *
     * @return the created payment method object
     */
    suspend fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
    ): ApiResult<PaymentMethod, out CreatePaymentMethodError>

    /**
     * Delete a payment method from the payment profile.
     *
     * @param paymentProfileId the payment profile id
     * @param paymentMethodId the payment method id
     *
     * @return [Unit] if the request is successful, otherwise an error
     */
    suspend fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
    ): ApiResult<Unit, out DeletePaymentMethodError>

    /**
     * Set the order and activity of the payment methods.
     *
     * @param paymentProfileId the payment profile id
     * @param paymentMethodsOrdering ordering information regarding the payment methods
     *
     * @return the active payment method ids
     */
    suspend fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
    ): ApiResult<List<PaymentMethodId>, out OrderPaymentMethodError>

    /**
     * Start the payment profile creation.
     *
     * @return the created [PaymentProfile]
     */
    suspend fun createPaymentProfile(): ApiResult<PaymentProfile, out CreatePaymentProfileError>

    /**
     * Start the payment profile creation.
     *
     * @param name the payment profile name
     * @param tags the tags of the payment profile
     *
     * @return the created [PaymentProfile]
     */
    suspend fun createPaymentProfile(
        name: String,
        tags: Set<String>,
    ): ApiResult<PaymentProfile, out CreatePaymentProfileError>

    /**
     * Set one payment profile as active.
     *
     * @param paymentProfileId id of the payment profile to set active
     *
     * @return the [PaymentProfile]
     */
    suspend fun setActivePaymentProfile(paymentProfileId: PaymentProfileId): ApiResult<PaymentProfile, out ActivePaymentProfileError>

}
