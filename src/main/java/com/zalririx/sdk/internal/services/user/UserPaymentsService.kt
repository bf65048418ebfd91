/*
 * Carries out the public UserPayments operations by handing each request to UserProfileClient
 * together with a callback that turns the HTTP outcome into calls on the caller's dispatcher. The
 * service keeps no state besides the client, and every call builds a fresh callback, so no
 * callback is shared between requests. On failure, each nested callback first offers the error to
 * ErrorResponseHandler.handleError. Only when that returns false does the callback map the error's
 * kind or code to a dispatcher method for that operation, falling back to onUnknownError with an
 * Exception that carries the error's message and throwable.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.TagRest
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.adapters.ActivePaymentProfileCallback
import com.zalririx.sdk.internal.adapters.https.adapters.UserProfileClient
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.utils.ErrorResponseHandler
import kotlin.Unit
import okhttp3.ResponseBody

internal class UserPaymentsService(private val userHttpAdapter: UserProfileClient) :
    UserPayments {
    /**
     * This overload passes only the callback to the client. Its failures are mapped exactly like
     * the named overload, so both report a conflict through onAlreadyExists.
     */
    override fun createPaymentProfile(dispatcher: UserPayments.CreatePaymentProfileDispatcher) {
        userHttpAdapter.createPaymentProfile(CreatePaymentProfileCallback(dispatcher))
    }

    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) {
        userHttpAdapter.createNamedPaymentProfile(
            name,
            tags.map { TagRest(it) }.toSet(),
            CreateNamedPaymentProfileCallback(dispatcher)
        )
    }

    /**
     * The profile arrives unchanged through onResult, and a NOT_FOUND_ERROR kind is reported as
     * onNotFound.
     */
    override fun getPaymentProfile(dispatcher: UserPayments.GetPaymentProfileDispatcher) {
        userHttpAdapter.getPaymentProfile(
            GetPaymentProfileCallback(
                dispatcher
            )
        )
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher
    ) {
        userHttpAdapter.deletePaymentMethod(
            paymentProfileId,
            paymentMethodId,
            DeletePaymentMethodCallback(deletePaymentMethodDispatcher)
        )
    }

    /**
     * getActivePaymentProfile and setActivePaymentProfile both build ActivePaymentProfileCallback,
     * so both report through the same dispatcher type.
     */
    override fun getActivePaymentProfile(dispatcher: UserPayments.ActivePaymentProfileDispatcher) {
        userHttpAdapter.getActivePaymentProfile(ActivePaymentProfileCallback(dispatcher))
    }

    override fun getPaymentProfiles(dispatcher: UserPayments.GetPaymentProfilesDispatcher) {
        userHttpAdapter.getPaymentProfiles(GetPaymentProfilesCallback(dispatcher))
    }

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher
    ) {
        // The ordering object is passed to the client as received, and the success result is the
        // list of payment method ids that the client returns.
        userHttpAdapter.orderPaymentMethods(
            paymentProfileId,
            paymentMethodsOrdering,
            OrderPaymentMethodCallback(dispatcher)
        )
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) {
        userHttpAdapter.setActivePaymentProfile(
            paymentProfileId,
            ActivePaymentProfileCallback(dispatcher)
        )
    }

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher
    ) {
        // The draft is forwarded as received. A NOT_FOUND_ERROR kind and the
        // PAYMENT_METHOD_REJECTED code are the only failures this service maps to specific
        // dispatcher methods for this call.
        userHttpAdapter.createPaymentMethod(
            paymentProfileId,
            paymentMethodDraft,
            CreatePaymentMethodCallback(dispatcher)
        )
    }

    /**
     * Used only by the no-argument createPaymentProfile. Its failure mapping matches
     * CreateNamedPaymentProfileCallback, so any change to one should be mirrored in the other to
     * keep both overloads consistent.
     */
    internal class CreatePaymentProfileCallback(private val dispatcher: UserPayments.CreatePaymentProfileDispatcher) :
        HttpCallback<PaymentProfile>() {

        override fun onSuccess(data: PaymentProfile) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                // The kind is compared by reference. CONFLICT_ERROR is the only case this callback
                // maps itself; every other error the handler declines becomes onUnknownError.
                if (error.kind === ErrorResponseInternal.Kind.CONFLICT_ERROR) {
                    dispatcher.onAlreadyExists()
                } else {
                    // The original throwable becomes the cause of the new Exception, so the
                    // underlying stack trace stays reachable from the dispatcher.
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * Used only by the overload that takes a name and tags.
     */
    internal class CreateNamedPaymentProfileCallback(private val dispatcher: UserPayments.CreatePaymentProfileDispatcher) :
        HttpCallback<PaymentProfile>() {

        override fun onSuccess(data: PaymentProfile) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                if (error.kind === ErrorResponseInternal.Kind.CONFLICT_ERROR) {
                    dispatcher.onAlreadyExists()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * The error is chosen by kind alone; no response codes are inspected here.
     */
    internal class GetPaymentProfileCallback(private val dispatcher: UserPayments.GetPaymentProfileDispatcher) :
        HttpCallback<PaymentProfile>() {

        override fun onSuccess(data: PaymentProfile) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                if (error.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * This extends HttpCallbackNullable rather than HttpCallback, so a success with no body can
     * still reach onSuccess.
     */
    internal class DeletePaymentMethodCallback(private val dispatcher: UserPayments.DeletePaymentMethodDispatcher) :
        HttpCallbackNullable<ResponseBody>() {

        /**
         * The body may be absent or null, so data is never read. Success is reported with the
         * fixed value Unit.
         */
        override fun onSuccess(data: ResponseBody?) {
            dispatcher.onResult(Unit)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                // Exact code matches, checked only after ErrorResponseHandler declined the error.
                // Both codes lead to onNotFound here, while OrderPaymentMethodCallback sends
                // DOES_NOT_EXIST to onPaymentProfileDoesNotExist instead.
                if (error.code == ErrorResponseCode.DOES_NOT_EXIST || error.code == ErrorResponseCode.PATH_DOES_NOT_EXIST) {
                    dispatcher.onNotFound()
                } else if (error.code == ErrorResponseCode.PAYMENT_METHOD_USED_FOR_UNSETTLED_TRANSACTIONS) {
                    // Each remaining code has its own dispatcher method. The codes are compared
                    // with ==, so only exact matches are routed, and any unmatched code falls
                    // through to onUnknownError.
                    dispatcher.onUsedByUnsettledTransactions()
                } else if (error.code == ErrorResponseCode.USER_HAS_ACTIVE_TRACKER) {
                    dispatcher.onUserHasActiveTracker()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * The list is forwarded as received, so an empty list reaches onResult as an empty result
     * rather than as onNotFound.
     */
    internal class GetPaymentProfilesCallback(private val dispatcher: UserPayments.GetPaymentProfilesDispatcher) :
        HttpCallback<List<PaymentProfile>>() {

        override fun onSuccess(data: List<PaymentProfile>) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                // A not-found kind is routed the same way as in GetPaymentProfileCallback.
                if (error.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * On success, the REST id list is passed to the dispatcher without being converted.
     */
    internal class OrderPaymentMethodCallback(private val dispatcher: UserPayments.OrderPaymentMethodDispatcher) :
        HttpCallback<List<PaymentMethodIdRest>>() {

        override fun onSuccess(data: List<PaymentMethodIdRest>) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                // The kind test runs before the code tests, so an error whose kind is
                // NOT_FOUND_ERROR ends in onNotFound even if its code matches PAYMENT_METHOD_NOT_FOUND or
                // DOES_NOT_EXIST. Reordering these branches changes which dispatcher method fires.
                if (error.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR || error.code == ErrorResponseCode.PATH_DOES_NOT_EXIST) {
                    dispatcher.onNotFound()
                } else if (error.code == ErrorResponseCode.PAYMENT_METHOD_NOT_FOUND) {
                    // Reached only when the kind is not NOT_FOUND_ERROR and the code is not
                    // PATH_DOES_NOT_EXIST. For example, kind CONFLICT_ERROR with code
                    // PAYMENT_METHOD_NOT_FOUND lands here.
                    dispatcher.onPaymentMethodNotFound()
                } else if (error.code == ErrorResponseCode.DOES_NOT_EXIST) {
                    // Unlike DeletePaymentMethodCallback, DOES_NOT_EXIST is reported as a missing
                    // payment profile rather than as onNotFound.
                    dispatcher.onPaymentProfileDoesNotExist()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }

    /**
     * Failures are checked in this order: ErrorResponseHandler, then the NOT_FOUND_ERROR kind,
     * then the PAYMENT_METHOD_REJECTED code, and finally onUnknownError.
     */
    internal class CreatePaymentMethodCallback(private val dispatcher: UserPayments.CreatePaymentMethodDispatcher) :
        HttpCallback<PaymentMethod>() {

        override fun onSuccess(data: PaymentMethod) {
            dispatcher.onResult(data)
        }

        override fun onFailure(error: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(error, dispatcher)) {
                // The kind test comes first, so PAYMENT_METHOD_REJECTED reaches onPaymentMethodRejected only when
                // the kind is not NOT_FOUND_ERROR.
                if (error.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR) {
                    dispatcher.onNotFound()
                } else if (error.code == ErrorResponseCode.PAYMENT_METHOD_REJECTED) {
                    dispatcher.onPaymentMethodRejected()
                } else {
                    dispatcher.onUnknownError(Exception(error.message, error.throwable))
                }
            }
        }
    }
}
