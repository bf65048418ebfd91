/*
 * Turns the callback-style payment operations of the SDK's User into suspend functions that return
 * a value or fail. Each public method first resolves the current user through withUser. It then
 * suspends in suspendCancellableCoroutine and passes the SDK call a private dispatcher object
 * bound to that continuation. Whichever dispatcher method the SDK invokes decides the outcome:
 * onResult becomes a success, network and unknown errors pass their own exception through, and
 * every other named outcome becomes a PaymentApiException of the matching type via
 * failWithApiException. The client keeps no state besides the repository, so calls share nothing.
 */
package app.payment3

import app.sdkconfig.SdkRepository
import app.ui.ext.resumeWithValue
import com.zalririx.payments.data.model.PaymentApiException
import com.zalririx.payments.data.model.PaymentApiExceptionType
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each operation asks the repository for the current user afresh, so no user object is cached
 * between calls. Inside the lambdas below, this refers to the client itself, which is what each
 * dispatcher receives.
 */
class PaymentSdkClient(private val sdkRepository: SdkRepository) {
    /**
     * Creates a payment method from the draft under profileId. Besides the common auth, network,
     * server and unknown outcomes, this call can end in NOT_FOUND or PAYMENT_METHOD_REJECTED, each
     * delivered as a PaymentApiException of that type.
     */
    suspend fun createPaymentMethod(
        profileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
    ): PaymentMethod = withUser { user ->
        suspendCancellableCoroutine { continuation ->
            user.createPaymentMethod(
                profileId,
                paymentMethodDraft,
                CreatePaymentMethodCallback(continuation, this),
            )
        }
    }

    /**
     * Calls the SDK's argument-free createPaymentProfile. Unlike most operations here, it has no
     * not-found outcome; a refusal because the profile already exists arrives as
     * PaymentApiException(ALREADY_EXIST).
     */
    suspend fun createPaymentProfile(): PaymentProfile =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.createPaymentProfile(
                    CreatePaymentProfileCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * paymentMethods (the profile's tags) is a Set, so identical tags are sent once. Failures
     * surface through the same outcomes as createPaymentProfile.
     */
    suspend fun createNamedPaymentProfile(
        name: String,
        paymentMethods: Set<String>,
    ): PaymentProfile =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.createPaymentProfile(
                    name,
                    paymentMethods,
                    CreateNamedPaymentProfileCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * The return type is inferred as Unit from DeletePaymentMethodCallback's continuation. On top
     * of the common errors, the SDK can refuse with USED_BY_UNSETTLED_TRANSACTIONS or
     * USER_HAS_ACTIVE_TRACKER, each surfaced as a PaymentApiException of that type.
     */
    suspend fun deletePaymentMethod(
        profileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
    ) = withUser { user ->
        suspendCancellableCoroutine { continuation ->
            user.deletePaymentMethod(
                profileId,
                paymentMethodId,
                DeletePaymentMethodCallback(continuation, this),
            )
        }
    }

    /**
     * Uses ActivePaymentProfileDispatcher, the same dispatcher interface as
     * setActivePaymentProfile, so both methods report the same set of outcomes with the same
     * mapping.
     */
    suspend fun getActivePaymentProfile(): PaymentProfile =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.getActivePaymentProfile(
                    GetActivePaymentProfileCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * A separate SDK call from getActivePaymentProfile with its own dispatcher interface. Its
     * outcomes, and how each maps to a result or exception, match that method case for case.
     */
    suspend fun getPaymentProfile(): PaymentProfile =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.getPaymentProfile(
                    GetPaymentProfileCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * An empty list is an ordinary success and is returned as is. The dispatcher asserts that the
     * list itself is non-null before resuming.
     */
    suspend fun getPaymentProfiles(): List<PaymentProfile> =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.getPaymentProfiles(
                    GetPaymentProfilesCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * Returns the profile the SDK reports after the switch, not the id that was passed in. If the
     * SDK reports the id as not found, the call fails with PaymentApiException(NOT_FOUND).
     */
    suspend fun setActivePaymentProfile(profileId: PaymentProfileId): PaymentProfile =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.setActivePaymentProfile(
                    profileId,
                    SetActivePaymentProfileCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    /**
     * The SDK method invoked is orderPaymentMethod, singular, and its callback yields the list of
     * method ids that this function returns. Two outcomes exist only here,
     * PAYMENT_METHOD_NOT_FOUND and PAYMENT_PROFILE_DOES_NOT_EXIST, and they are kept apart from
     * the general NOT_FOUND.
     */
    suspend fun orderPaymentMethods(
        profileId: PaymentProfileId,
        ordering: PaymentMethodsOrdering,
    ): List<PaymentMethodId> =
        withUser { user ->
            suspendCancellableCoroutine { continuation ->
                user.orderPaymentMethod(
                    profileId,
                    ordering,
                    OrderPaymentMethodCallback(
                        continuation,
                        this,
                    ),
                )
            }
        }

    // Looks up the current SDK user, rethrowing a failed lookup, and runs block with it.
    private suspend fun <T> withUser(block: suspend (User) -> T): T {
        // The lookup happens before any suspension. If it fails, getOrThrow raises in the caller's
        // coroutine and no SDK request or dispatcher is ever created.
        val user = sdkRepository.getCurrentUser().getOrThrow()
        // T comes from the block's continuation, for example Unit for deletePaymentMethod or
        // List<PaymentMethodId> for orderPaymentMethods.
        return block(user)
    }

    /**
     * Every dispatcher uses this for outcomes that carry no exception of their own: it builds a
     * new PaymentApiException from the type and fails the continuation with it. For example,
     * onServerError in any dispatcher ends as Result.failure(PaymentApiException(SERVER_ERROR)).
     */
    private fun <T> failWithApiException(
        continuation: CancellableContinuation<T>,
        type: PaymentApiExceptionType,
    ) {
        continuation.resumeWithValue(Result.failure(PaymentApiException(type)))
    }

    /**
     * Each dispatcher is a nested, not inner, class, so it holds the client explicitly to reach
     * the private failWithApiException. It resumes its continuation from whichever callback method
     * the SDK invokes.
     */
    private class CreatePaymentMethodCallback(
        private val continuation: CancellableContinuation<PaymentMethod>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.CreatePaymentMethodDispatcher {
        /**
         * The !! asserts that the SDK supplies a non-null method. That value is then resumed
         * unchanged as the success.
         */
        override fun onResult(result: PaymentMethod?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        /**
         * A network failure keeps its IOException instead of being wrapped. Callers therefore tell
         * it apart from the typed API errors by exception class, not by PaymentApiExceptionType.
         */
        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onPaymentMethodRejected() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.PAYMENT_METHOD_REJECTED,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        /**
         * Any other cause also passes through as is. Only outcomes that bring no exception are
         * turned into PaymentApiException.
         */
        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Dispatcher for the argument-free create call. An already-exists refusal maps to
     * ALREADY_EXIST; the rest follows the common pattern of typed auth and server errors and
     * pass-through network and unknown errors.
     */
    private class CreatePaymentProfileCallback(
        private val continuation: CancellableContinuation<PaymentProfile>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.CreatePaymentProfileDispatcher {
        override fun onResult(result: PaymentProfile?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAlreadyExists() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.ALREADY_EXIST,
            )
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Implements the same CreatePaymentProfileDispatcher as CreatePaymentProfileCallback, with an
     * identical mapping method for method. Changing an outcome's mapping in one class without the
     * other would make the two create calls report errors differently.
     */
    private class CreateNamedPaymentProfileCallback(
        private val continuation: CancellableContinuation<PaymentProfile>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.CreatePaymentProfileDispatcher {
        override fun onResult(result: PaymentProfile?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAlreadyExists() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.ALREADY_EXIST,
            )
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Dispatcher for deletion. Its success carries no value, and it adds two refusal outcomes of
     * its own to the common set.
     */
    private class DeletePaymentMethodCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.DeletePaymentMethodDispatcher {
        /**
         * The SDK's Unit? value is ignored, so success is resumed with Unit even if the SDK passes
         * null. Every other dispatcher here instead asserts a non-null result.
         */
        override fun onResult(result: Unit?) {
            continuation.resumeWithValue(Result.success(Unit))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }

        /**
         * This outcome and onUserHasActiveTracker appear only in this dispatcher. Each maps to the
         * PaymentApiExceptionType of the same name, so callers can handle them apart from
         * NOT_FOUND.
         */
        override fun onUsedByUnsettledTransactions() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.USED_BY_UNSETTLED_TRANSACTIONS,
            )
        }

        override fun onUserHasActiveTracker() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.USER_HAS_ACTIVE_TRACKER,
            )
        }
    }

    /**
     * Shares ActivePaymentProfileDispatcher with SetActivePaymentProfileCallback, and the two
     * classes match method for method. Not-found arrives as PaymentApiException(NOT_FOUND).
     */
    private class GetActivePaymentProfileCallback(
        private val continuation: CancellableContinuation<PaymentProfile>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.ActivePaymentProfileDispatcher {
        override fun onResult(result: PaymentProfile?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Same outcome set and mapping as GetActivePaymentProfileCallback, but it implements
     * GetPaymentProfileDispatcher for the plain getPaymentProfile call.
     */
    private class GetPaymentProfileCallback(
        private val continuation: CancellableContinuation<PaymentProfile>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.GetPaymentProfileDispatcher {
        override fun onResult(result: PaymentProfile?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Its continuation is typed List<PaymentProfile>, which fixes getPaymentProfiles' return type.
     * Errors follow the same mapping as the single-profile reads.
     */
    private class GetPaymentProfilesCallback(
        private val continuation: CancellableContinuation<List<PaymentProfile>>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.GetPaymentProfilesDispatcher {
        /**
         * The list is resumed exactly as received, including when it is empty.
         */
        override fun onResult(result: List<PaymentProfile>?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * Serves setActivePaymentProfile through ActivePaymentProfileDispatcher. The profile it
     * resumes with is whatever the SDK reports after the change.
     */
    private class SetActivePaymentProfileCallback(
        private val continuation: CancellableContinuation<PaymentProfile>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.ActivePaymentProfileDispatcher {
        override fun onResult(result: PaymentProfile?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }

    /**
     * This dispatcher separates three not-found cases. onNotFound, onPaymentMethodNotFound and
     * onPaymentProfileDoesNotExist each map to a distinct type, so callers can tell them apart.
     */
    private class OrderPaymentMethodCallback(
        private val continuation: CancellableContinuation<List<PaymentMethodId>>,
        private val paymentSdkClient: PaymentSdkClient,
    ) : UserPayments.OrderPaymentMethodDispatcher {
        override fun onResult(result: List<PaymentMethodId>?) {
            continuation.resumeWithValue(Result.success(result!!))
        }

        override fun onAuthError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.AUTH_ERROR,
            )
        }

        override fun onNetworkError(e: IOException) {
            continuation.resumeWithValue(
                Result.failure(e),
            )
        }

        override fun onNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.NOT_FOUND,
            )
        }

        /**
         * Distinct from the general NOT_FOUND above. The failure carries PAYMENT_METHOD_NOT_FOUND,
         * so code matching on type must check for both.
         */
        override fun onPaymentMethodNotFound() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.PAYMENT_METHOD_NOT_FOUND,
            )
        }

        /**
         * Likewise kept separate from NOT_FOUND, as PAYMENT_PROFILE_DOES_NOT_EXIST.
         */
        override fun onPaymentProfileDoesNotExist() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.PAYMENT_PROFILE_DOES_NOT_EXIST,
            )
        }

        override fun onServerError() {
            paymentSdkClient.failWithApiException(
                continuation,
                PaymentApiExceptionType.SERVER_ERROR,
            )
        }

        /**
         * As in every dispatcher here, an unknown cause reaches the caller unwrapped rather than
         * as a PaymentApiException.
         */
        override fun onUnknownError(cause: Exception) {
            continuation.resumeWithValue(Result.failure(cause))
        }
    }
}
