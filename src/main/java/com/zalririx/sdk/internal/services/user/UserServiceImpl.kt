/*
 * Implements the public user and user-payments operations on top of an HTTP adapter. Each call
 * becomes an asynchronous request whose outcome reaches a caller-supplied dispatcher through a
 * nested callback. Payment calls go unchanged to a UserPaymentsService built from the same
 * adapter, while pass, profile, consent, notification and push-token calls go straight to the
 * adapter. Every callback first offers a failure to ErrorResponseHandler and maps it to a specific
 * dispatcher method only when that handler returns false; most callbacks check not-found errors
 * before the error code. Fetching user details also feeds client options and additional community
 * ids into the optional storage and listeners given to the constructor, and updating details is a
 * read-then-write pair of requests chained through two callbacks.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseCode
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.domains.user.NotificationSettingsImpl
import com.zalririx.sdk.internal.domains.user.OriginalCommunityId
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.utils.ErrorResponseHandler
import com.zalririx.sdk.internal.utils.TokenNotifier
import okhttp3.ResponseBody

/**
 * Only GetUserDetailsCallback reads the two nullable collaborators, through the service reference
 * it holds. When either is null that step is skipped, so the service works without them. The token
 * storage serves only the synchronous token read and local logout.
 */
internal class UserServiceImpl(
    private val userHttpAdapter: UserHttpAdapter,
    private val tokenStorage: TokenNotifier,
    private val clientOptionsStorage: ClientOptionsStorage?,
    private val additionalCommunityIdListeners: List<CommunityIdsListener>?
) : User, UserPayments {

    /**
     * Created once per service from the same adapter, so payment requests go through the adapter
     * that the user requests use. Every UserPayments method below is a one-line delegation to it,
     * and any validation or defaulting for payments happens there, not here.
     */
    private val userPaymentsService: UserPaymentsService = UserPaymentsService(userHttpAdapter)

    /**
     * Takes a nullable pass. A null pass, or one whose id() is null, passes the check. Only a pass
     * that already carries an id is rejected, by throwing on the caller's thread before any
     * request is built.
     */
    private fun validatePassForCreation(pass: Pass?) {
        if (pass?.id() != null) {
            throw RuntimeException("Passes can't be created if the ID is already set")
        }
    }


    /**
     * This overload sends neither a name nor tags; the next one forwards both. Neither touches the
     * dispatcher itself.
     */
    override fun createPaymentProfile(dispatcher: UserPayments.CreatePaymentProfileDispatcher) {
        userPaymentsService.createPaymentProfile(dispatcher)
    }

    override fun createPaymentProfile(name: String, tags: Set<String>, dispatcher: UserPayments.CreatePaymentProfileDispatcher) {
        userPaymentsService.createPaymentProfile(name, tags, dispatcher)
    }

    /**
     * The check runs first, so a pass with an id fails synchronously with a RuntimeException and
     * the dispatcher is never called. Otherwise the pass is mapped to its REST form and the
     * outcome arrives later in CreatePassCallback.
     */
    override fun createPass(pass: Pass, dispatcher: User.CreatePassDispatcher) {
        validatePassForCreation(pass)

        userHttpAdapter.createPass(
            pass = PassMapper.toRestPass(pass),
            callback = CreatePassCallback(dispatcher)
        )
    }

    /**
     * Pure delegation: the profile id, draft and dispatcher reach UserPaymentsService unchanged.
     */
    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher
    ) {
        userPaymentsService.createPaymentMethod(paymentProfileId, paymentMethodDraft, dispatcher)
    }

    /**
     * No local check of passId is made. An unknown id comes back as a failed request, and
     * DeletePassCallback turns a not-found kind into onNotFound.
     */
    override fun deletePass(passId: String, dispatcher: User.DeletePassDispatcher) {
        userHttpAdapter.deletePass(
            passId = passId,
            callback = DeletePassCallback(dispatcher)
        )
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher
    ) {
        userPaymentsService.deletePaymentMethod(
            paymentProfileId = paymentProfileId,
            paymentMethodId = paymentMethodId,
            deletePaymentMethodDispatcher = deletePaymentMethodDispatcher
        )
    }


    /**
     * The entry is sent as given. On success the dispatcher receives the entry the server returns,
     * not the one passed in.
     */
    override fun enterPromoCode(
        promoCodeEntry: PromoCodeEntry,
        dispatcher: User.EnterPromoCodeDispatcher
    ) {
        userHttpAdapter.enterPromoCode(
            promoCodeEntry,
            callback = EnterPromoCodeCallback(dispatcher)
        )
    }

    override fun getActivePaymentProfile(dispatcher: UserPayments.ActivePaymentProfileDispatcher) {
        userPaymentsService.getActivePaymentProfile(dispatcher = dispatcher)
    }

    /**
     * Synchronous, unlike the other operations: it returns whatever the token storage currently
     * holds, or null when it holds nothing, without sending a request.
     */
    override fun getAuthorizationToken(): ZalririxAuthorizationToken? = tokenStorage.loadToken()

    override fun getNotificationSettings(dispatcher: User.GetNotificationSettingsDispatcher) {
        userHttpAdapter.getNotificationSettings(
            GetNotificationSettingsCallback(dispatcher)
        )
    }

    /**
     * Only the requested page is fetched. The dispatcher gets that page's passes together with the
     * next-page value from the response, so callers page by calling again with it.
     */
    override fun getPasses(
        page: Page,
        dispatcher: User.GetPassesDispatcher,
    ) {
        userHttpAdapter.getPasses(
            page = page,
            callback = GetPassesCallback(dispatcher)
        )
    }

    override fun getPaymentProfile(dispatcher: UserPayments.GetPaymentProfileDispatcher) {
        userPaymentsService.getPaymentProfile(dispatcher = dispatcher)
    }

    override fun getPaymentProfiles(dispatcher: UserPayments.GetPaymentProfilesDispatcher) {
        userPaymentsService.getPaymentProfiles(dispatcher = dispatcher)
    }

    /**
     * The service passes itself so that, after a successful fetch, the callback can reach the
     * client-options storage and community-id listeners.
     */
    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) {
        userHttpAdapter.getUserDetails(
            GetUserDetailsCallback(dispatcher, this)
        )
    }

    /**
     * Works only on the local token storage; no request goes through the adapter.
     */
    override fun localLogout() = tokenStorage.clearToken(true)

    /**
     * Delegates the new ordering for the profile's payment methods without inspecting it.
     */
    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher
    ) {
        userPaymentsService.orderPaymentMethod(paymentProfileId, paymentMethodsOrdering, dispatcher)
    }

    override fun setAcceptedGtcs(
        acceptedGtcs: AcceptedGtcs,
        dispatcher: User.SetAcceptedGtcsDispatcher
    ) {
        userHttpAdapter.setAcceptedGtcs(
            acceptedGtcs,
            SetAcceptedGtcsCallback(dispatcher)
        )
    }

    override fun setAcceptedPp(acceptedPp: AcceptedPp, dispatcher: User.SetAcceptedPpDispatcher) {
        userHttpAdapter.setAcceptedPp(acceptedPp, SetAcceptedPpCallback(dispatcher))
    }

    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) {
        userPaymentsService.setActivePaymentProfile(paymentProfileId, dispatcher)
    }

    /**
     * The public community id is rewrapped by its value() into the internal OriginalCommunityId.
     * SetOriginalCommunityCallback converts the response back to a public CommunityId.
     */
    override fun setOriginalCommunity(
        originalCommunity: CommunityId,
        dispatcher: User.SetOriginalCommunityDispatcher
    ) {
        userHttpAdapter.setOriginalCommunity(
            originalCommunityId = OriginalCommunityId(originalCommunity.value()),
            SetOriginalCommunityCallback(dispatcher)
        )
    }

    /**
     * Precondition: the details must be a UserDetailsImpl. The as cast throws ClassCastException
     * for any other implementation, before a request is made and without calling the dispatcher.
     */
    override fun setUserDetails(
        updateUserDetails: UserDetails,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        userHttpAdapter.setUserDetails(
            updateUserDetails as UserDetailsImpl,
            SetUserDetailsCallback(dispatcher)
        )
    }

    /**
     * Same precondition as setUserDetails: the settings must be a NotificationSettingsImpl, or the
     * cast throws before the request.
     */
    override fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: User.UpdateNotificationSettingsDispatcher,
    ) {
        userHttpAdapter.updateNotificationSettings(
            notificationSettings as NotificationSettingsImpl,
            UpdateNotificationSettingsCallback(dispatcher)
        )
    }

    /**
     * The dispatcher is the generic authed-call type rather than a user-specific one. Its only
     * outcomes here are a Unit result, whatever ErrorResponseHandler reports, or onUnknownError.
     */
    override fun updatePushNotificationToken(
        pushToken: PushToken,
        dispatcher: DispatcherWithAuthedApiCall<Unit>
    ) {
        userHttpAdapter.updatePushNotificationToken(
            pushToken,
            UpdatePushTokenCallback(dispatcher)
        )
    }

    /**
     * Read-modify-write. The current details are fetched first, UpdateUserDetailsCallback applies
     * the update to them and sends a second request, and on success only the second response
     * reaches the dispatcher. Unlike getUserDetails, this fetch neither applies client options nor
     * notifies community-id listeners.
     */
    override fun updateUserDetails(
        update: UserDetails.Update,
        dispatcher: User.SetUserDetailsDispatcher
    ) {
        userHttpAdapter.getUserDetails(
            UpdateUserDetailsCallback(
                update,
                this,
                dispatcher
            )
        )
    }

    /**
     * Maps creation failures to specific dispatcher methods and converts successful REST passes to
     * the domain model.
     */
    internal class CreatePassCallback(private val dispatcher: User.CreatePassDispatcher) :
        HttpCallback<PassRest>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                // Once the shared handler declines an error, its kind is checked before its code.
                // A NOT_FOUND_ERROR therefore reaches onNotFound whatever its code: one carrying
                // ZONE_NOT_FOUND yields onNotFound, not onZoneNotFound.
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        ErrorResponseCode.ZONE_NOT_FOUND -> dispatcher.onZoneNotFound()
                        ErrorResponseCode.PERSONAL_DETAILS_NOT_MATCH_CARD_DATA -> dispatcher.onPersonalDataNotMatchingCardData()
                        ErrorResponseCode.PASS_IS_ALREADY_ACTIVE_ON_ANOTHER_DEVICE -> dispatcher.onPassActiveOnAnotherDevice()
                        ErrorResponseCode.PASS_CANNOT_BE_CREATED -> dispatcher.onPassCannotBeCreated()
                        ErrorResponseCode.PASS_ALREADY_EXISTS -> dispatcher.onAlreadyExists()
                        else -> dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        override fun onSuccess(response: PassRest) {
            // Unknown pass types are reported as not creatable
            if (response is UnknownPassTypeRest) {
                dispatcher.onPassCannotBeCreated()
            } else {
                dispatcher.onResult(
                    PassRestMapper.toDomainPass(response)
                )
            }
        }
    }

    /**
     * Extends the nullable callback because a delete may answer without a body. The body is
     * ignored either way, and success is reported as Unit.
     */
    internal class DeletePassCallback(
        private val dispatcher: User.DeletePassDispatcher
    ) : HttpCallbackNullable<ResponseBody>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(
                        Exception(errorResponse.message, errorResponse.throwable)
                    )
                }
            }
        }

        override fun onSuccess(response: ResponseBody?) {
            dispatcher.onResult(Unit)
        }
    }

    /**
     * The result type is the same PromoCodeEntry the request sends, so success just forwards it.
     */
    internal class EnterPromoCodeCallback(private val dispatcher: User.EnterPromoCodeDispatcher) :
        HttpCallback<PromoCodeEntry>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        262657 -> dispatcher.onPromoCodeRejected()
                        67240193 -> dispatcher.onPromoCodeDoesNotExist()
                        67240194 -> dispatcher.onPromoCodeUsedMoreThanOnce()
                        67240195 -> dispatcher.onInvalidInThisContext()
                        67240196 -> dispatcher.onInvalidInCurrentCommunity()
                        67240197 -> dispatcher.onPromoCodeAlreadyUsed()
                        else -> dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        override fun onSuccess(response: PromoCodeEntry) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Delivers the settings object as received, with no mapping; failures get only not-found and
     * unknown handling.
     */
    internal class GetNotificationSettingsCallback(
        private val dispatcher: User.GetNotificationSettingsDispatcher
    ) : HttpCallback<NotificationSettingsImpl>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(
                        Exception(
                            errorResponse.message,
                            errorResponse.throwable
                        )
                    )
                }
            }
        }

        override fun onSuccess(response: NotificationSettingsImpl) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Receives a paged container of REST passes rather than a single body.
     */
    internal class GetPassesCallback(private val dispatcher: User.GetPassesDispatcher) :
        PagedHttpCallback<PassRest>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(
                        Exception(
                            errorResponse.message,
                            errorResponse.throwable
                        )
                    )
                }
            }
        }

        /**
         * Keeps the server's nextPage unchanged and maps only the items, so the page position a
         * caller sees matches the request's.
         */
        override fun onSuccess(response: PagedContainer<PassRest>) {
            dispatcher.onResult(
                PagedContainer(
                    response.nextPage,
                    PassRestMapper.toDomainPasses(response.items)
                )
            )
        }
    }

    /**
     * Private, and holds the service itself so it can reach the service's nullable collaborators
     * after a success.
     */
    private class GetUserDetailsCallback(
        private val dispatcher: User.GetUserDetailsDispatcher,
        private val userService: UserServiceImpl
    ) : HttpCallback<UserDetailsImpl>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(
                        Exception(errorResponse.message, errorResponse.throwable)
                    )
                }
            }
        }

        override fun onSuccess(response: UserDetailsImpl) {
            // The dispatcher gets its result before client options are applied and listeners are
            // told. Moving this call later would hold back the caller's result until those side
            // effects have run.
            dispatcher.onResult(response)
            // Runs only when storage was supplied. A null clientOptions is passed on as an empty
            // set rather than skipped, so the storage is called on every successful fetch.
            userService.clientOptionsStorage?.applyClientOptions(
                response.clientOptions() ?: setOf()
            )
            // Listeners hear only when the response carries additional community ids: a null value
            // leaves them untouched, while an empty collection is still passed on. onEach is used
            // here only for its side effect.
            response.additionalCommunityIds?.let {
                userService.additionalCommunityIdListeners?.onEach { communityIdsListener ->
                    communityIdsListener.setAdditionalCommunityIds(
                        it
                    )
                }
            }
        }

    }

    /**
     * Success carries no data to the caller; the dispatcher gets Unit.
     */
    private class SetAcceptedGtcsCallback(private val dispatcher: User.SetAcceptedGtcsDispatcher) :
        HttpCallback<AcceptedGtcs>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        67207177 -> dispatcher.onLessRecentVersionOfGtcs()
                        else -> dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        override fun onSuccess(response: AcceptedGtcs) {
            dispatcher.onResult(Unit)
        }
    }

    /**
     * Mirrors SetAcceptedGtcsCallback for the privacy acceptance, with its own raw code and
     * dispatcher method.
     */
    private class SetAcceptedPpCallback(private val dispatcher: User.SetAcceptedPpDispatcher) :
        HttpCallback<AcceptedPp>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        67207178 -> dispatcher.onLessRecentVersionOfPp()
                        else -> dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        override fun onSuccess(response: AcceptedPp) {
            dispatcher.onResult(Unit)
        }
    }

    private class SetOriginalCommunityCallback(private val dispatcher: User.SetOriginalCommunityDispatcher) :
        HttpCallback<OriginalCommunityId>() {

        /**
         * There is no kind check here, unlike most callbacks. A not-found error that the shared
         * handler declines is matched on its code and, unless that code is
         * ORIGINAL_COMMUNITY_ALREADY_EXIST, becomes onUnknownError rather than onNotFound.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.code) {
                    ErrorResponseCode.ORIGINAL_COMMUNITY_ALREADY_EXIST -> dispatcher.onOriginalCommunityAlreadyExist()
                    else -> dispatcher.onUnknownError(
                        Exception(errorResponse.message, errorResponse.throwable)
                    )
                }
            }
        }

        /**
         * Converts the stored id in the response back into the public CommunityId type before
         * reporting it.
         */
        override fun onSuccess(response: OriginalCommunityId) {
            dispatcher.onResult(
                CommunityId.create(response.originalCommunity)
            )
        }
    }

    /**
     * Adds a PERSONAL_INFO_ERROR case to the usual handling. UpdateUserDetailsResultCallback
     * repeats the same mapping, so a direct set and a read-then-write update report write failures
     * alike.
     */
    private class SetUserDetailsCallback(private val dispatcher: User.SetUserDetailsDispatcher) :
        HttpCallback<UserDetailsImpl>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> when (errorResponse.code) {
                        ErrorResponseCode.PERSONAL_INFO_ERROR -> dispatcher.onFirstOrLastNameMissing()
                        else -> dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        override fun onSuccess(response: UserDetailsImpl) {
            dispatcher.onResult(response)
        }
    }

    /**
     * Delivers the settings as returned by the server, not the object that was sent.
     */
    private class UpdateNotificationSettingsCallback(private val dispatcher: User.UpdateNotificationSettingsDispatcher) :
        HttpCallback<NotificationSettingsImpl>() {

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> dispatcher.onUnknownError(
                        Exception(errorResponse.message, errorResponse.throwable)
                    )
                }
            }
        }

        override fun onSuccess(response: NotificationSettingsImpl) {
            dispatcher.onResult(response)
        }
    }

    internal class UpdatePushTokenCallback(private val dispatcher: DispatcherWithAuthedApiCall<Unit>) :
        HttpCallback<ResponseBody>() {

        /**
         * Every failure the shared handler declines becomes onUnknownError; there is no not-found
         * or code-specific branch.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
            }
        }

        /**
         * Unlike DeletePassCallback, this extends the non-nullable callback, so the response body
         * is declared non-null; it is still ignored and success is Unit.
         */
        override fun onSuccess(response: ResponseBody) {
            dispatcher.onResult(Unit)
        }

    }

    /**
     * First stage of updateUserDetails. It keeps the update, the service and the dispatcher until
     * the current details arrive, then starts the write.
     */
    private class UpdateUserDetailsCallback(
        val update: UserDetails.Update,
        val userService: UserServiceImpl,
        val dispatcher: User.SetUserDetailsDispatcher
    ) : HttpCallback<UserDetailsImpl>() {
        override fun onSuccess(response: UserDetailsImpl) {
            // applying works on the details just fetched. Its result is cast back to
            // UserDetailsImpl because the adapter's setUserDetails takes the implementation type,
            // as in setUserDetails above.
            val updatedUser = response.applying(update) as UserDetailsImpl
            // The write reuses the service's adapter. Its outcome goes to
            // UpdateUserDetailsResultCallback, so this stage reports nothing to the dispatcher on
            // success.
            userService.userHttpAdapter.setUserDetails(
                updatedUser,
                UpdateUserDetailsResultCallback(dispatcher)
            )
        }

        /**
         * A failure here means the read failed and no write was attempted. The read stage has no
         * code-specific branch, so apart from what the shared handler covers, it reports only
         * onNotFound or onUnknownError.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                    else -> {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable
                            )
                        )
                    }
                }
            }
        }

        /**
         * Second stage of the update. Its failure handling matches SetUserDetailsCallback, so a
         * write rejected for missing names reaches onFirstOrLastNameMissing on both paths.
         */
        class UpdateUserDetailsResultCallback(private val dispatcher: User.SetUserDetailsDispatcher) : HttpCallback<UserDetailsImpl>() {

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                if (!ErrorResponseHandler.handleError(errorResponse, dispatcher)) {
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        else -> when (errorResponse.code) {
                            ErrorResponseCode.PERSONAL_INFO_ERROR -> dispatcher.onFirstOrLastNameMissing()
                            else -> dispatcher.onUnknownError(
                                Exception(
                                    errorResponse.message,
                                    errorResponse.throwable
                                )
                            )
                        }
                    }
                }
            }

            override fun onSuccess(response: UserDetailsImpl) {
                // The dispatcher receives the details returned by the write, not the locally
                // merged object that was sent.
                dispatcher.onResult(response)
            }
        }
    }
}
