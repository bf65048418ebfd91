/*
 * Declares a callback-based payment API in which each operation returns nothing and reports
 * through a dispatcher. Each dispatcher builds on DispatcherWithAuthedApiCall, typed with what the
 * call yields, and adds the failure callbacks that operation can hit. Payment-method operations
 * take the owning PaymentProfileId, while profiles are created, listed and chosen as active.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

interface UserPayments {
    /**
     * Besides Dispatcher.NotFound, creation can report that the draft was rejected through
     * onPaymentMethodRejected.
     */
    interface CreatePaymentMethodDispatcher : DispatcherWithAuthedApiCall<PaymentMethod>, Dispatcher.NotFound {
        fun onPaymentMethodRejected()
    }

    /**
     * Deletion can be refused for two extra reasons: the method is still used by unsettled
     * transactions, or the user has an active tracker.
     */
    interface DeletePaymentMethodDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onUsedByUnsettledTransactions()
        fun onUserHasActiveTracker()
    }

    /**
     * Shared by getActivePaymentProfile and setActivePaymentProfile, so both calls use the same
     * callbacks.
     */
    interface ActivePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound
    interface CreatePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile> {
        fun onAlreadyExists()
    }

    interface GetPaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfilesDispatcher :
        DispatcherWithAuthedApiCall<List<PaymentProfile>>,
        Dispatcher.NotFound

    interface SetPrimaryPaymentMethodDispatcher :
        DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        fun onPaymentMethodNotFound()
        fun onPaymentProfileDoesNotExist()
    }

    /**
     * Typed with List<PaymentMethodId> rather than Unit, and it tells a missing method apart from
     * a missing profile, alongside the inherited NotFound.
     */
    interface OrderPaymentMethodDispatcher :
        DispatcherWithAuthedApiCall<List<PaymentMethodId>>, Dispatcher.NotFound {
        fun onPaymentMethodNotFound()
        fun onPaymentProfileDoesNotExist()
    }

    fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: CreatePaymentMethodDispatcher
    )

    fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher
    )

    fun getActivePaymentProfile(dispatcher: ActivePaymentProfileDispatcher)
    fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, dispatcher: ActivePaymentProfileDispatcher)
    /**
     * This overload takes a name and a tag set; the other overload takes only the dispatcher.
     */
    fun createPaymentProfile(name: String, tags: Set<String>, dispatcher: CreatePaymentProfileDispatcher)
    fun createPaymentProfile(dispatcher: CreatePaymentProfileDispatcher)
    @java.lang.Deprecated
    fun getPaymentProfile(dispatcher: GetPaymentProfileDispatcher)
    fun getPaymentProfiles(dispatcher: GetPaymentProfilesDispatcher)

    @java.lang.Deprecated
    fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: OrderPaymentMethodDispatcher
    )
}
