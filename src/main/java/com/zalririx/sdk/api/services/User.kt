package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.NotificationSettings
import com.zalririx.sdk.api.domains.user.PromoCodeEntry
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall


/**
 * This is the business interface that allows users to manage their business
 * entities.
 *
 * It allows for example to manage passes, update personal data, or get
 * historical data for past trips and invoices.
 */
interface User : UserPayments {

    /**
     * The stored token of the signed-in user, or null; makes no request.
     */
    fun getAuthorizationToken(): ZalririxAuthorizationToken?

    /**
     * Forgets the user's token on this device only.
     */
    fun localLogout()
    /**
     * This delivers UserDetails for the authenticated user. NotFound is a callback separate from
     * the authed API failures.
     */
    interface GetUserDetailsDispatcher :
        DispatcherWithAuthedApiCall<UserDetails>,
        Dispatcher.NotFound

    /**
     * Returns the details of the authenticated user.
     */
    fun getUserDetails(dispatcher: GetUserDetailsDispatcher)

    /**
     * Success delivers the resulting UserDetails. Besides NotFound, there is one extra rejection
     * callback for a missing name.
     */
    interface SetUserDetailsDispatcher :
        DispatcherWithAuthedApiCall<UserDetails>,
        Dispatcher.NotFound {
        // Reported when the update lacks a first or last name.
        fun onFirstOrLastNameMissing()
    }

    /**
     * Updates user details, like name, date of birth, address, top-level community ID etc.
     *
     * @param update New user details and metadata. Not all fields need to be updated. Check [UserDetails.Update] for more info.
     */
    fun updateUserDetails(update: UserDetails.Update, dispatcher: SetUserDetailsDispatcher)

    /**
     * Changes the base community of the trip registered on regional chipcard.
     *
     * The association with a base community can be changed only once.
     *
     * @param originalCommunityId The ID of the new base community.
     */
    fun setOriginalCommunity(
        originalCommunityId: CommunityId,
        dispatcher: SetOriginalCommunityDispatcher
    )

    /**
     * Success delivers the CommunityId that was set.
     */
    interface SetOriginalCommunityDispatcher :
        DispatcherWithAuthedApiCall<CommunityId>,
        Dispatcher.NotFound {
        // Reported when a base community already exists, because the association can be changed
        // only once.
        fun onOriginalCommunityAlreadyExist()
    }

    /**
     * Returns a list of passes enrolled.
     *
     * @param page Contains information like page number and page size. Check [Page] for more details related to all parameters.
     */
    fun getPasses(
        page: Page,
        dispatcher: GetPassesDispatcher
    )

    /**
     * Each successful callback delivers one page of passes.
     */
    interface GetPassesDispatcher :
        DispatcherWithAuthedApiCall<PagedContainer<Pass>>,
        Dispatcher.NotFound

    /**
     * Creates a new pass that can be referenced by the user for verification.
     *
     * @param pass The pass to be enrolled.
     */
    fun createPass(pass: Pass, dispatcher: CreatePassDispatcher)

    /**
     * Besides success, NotFound and the authed API failures, pass creation has five specific
     * rejection callbacks. Every implementation must handle each of them.
     */
    interface CreatePassDispatcher :
        DispatcherWithAuthedApiCall<Pass>,
        Dispatcher.NotFound {
        fun onAlreadyExists()
        fun onPersonalDataNotMatchingCardData()
        fun onPassActiveOnAnotherDevice()
        fun onZoneNotFound()
        fun onPassCannotBeCreated()
    }

    /**
     * Success carries an Unit value, the same type used by the dispatcher of
     * updatePushNotificationToken.
     */
    interface DeletePassDispatcher :
        DispatcherWithAuthedApiCall<Unit>,
        Dispatcher.NotFound

    /**
     * Deletes an enrolled pass.
     *
     * @param passId The pass ID of reference to be deleted.
     */
    fun deletePass(passId: String, dispatcher: DeletePassDispatcher)

    /**
     * Loads and associates has a push notification token that will be used during notifications broadcasts.
     * @param pushToken Push notification token.
     */
    fun updatePushNotificationToken(
        pushToken: PushToken,
        dispatcher: DispatcherWithAuthedApiCall<Unit>
    )

    interface EnterPromoCodeDispatcher :
        DispatcherWithAuthedApiCall<PromoCodeEntry>,
        Dispatcher.NotFound {
        fun onPromoCodeRejected()
        fun onPromoCodeDoesNotExist()
        fun onPromoCodeUsedMoreThanOnce()
        fun onInvalidInThisContext()
        fun onInvalidInCurrentCommunity()
        fun onPromoCodeAlreadyUsed()
    }

    fun enterPromoCode(promoCodeEntry: PromoCodeEntry, dispatcher: EnterPromoCodeDispatcher)

    interface GetNotificationSettingsDispatcher :
        DispatcherWithAuthedApiCall<NotificationSettings>,
        Dispatcher.NotFound

    fun getNotificationSettings(dispatcher: GetNotificationSettingsDispatcher)

    interface UpdateNotificationSettingsDispatcher :
        DispatcherWithAuthedApiCall<NotificationSettings>,
        Dispatcher.NotFound

    fun updateNotificationSettings(
        notificationSettings: NotificationSettings,
        dispatcher: UpdateNotificationSettingsDispatcher
    )

    interface SetAcceptedGtcsDispatcher :
        DispatcherWithAuthedApiCall<Unit>,
        Dispatcher.NotFound {
        fun onLessRecentVersionOfGtcs()
    }

    fun setAcceptedGtcs(acceptedGtcs: AcceptedGtcs, dispatcher: SetAcceptedGtcsDispatcher)

    interface SetAcceptedPpDispatcher :
        DispatcherWithAuthedApiCall<Unit>,
        Dispatcher.NotFound {
        fun onLessRecentVersionOfPp()
    }

    fun setAcceptedPp(acceptedPp: AcceptedPp, dispatcher: SetAcceptedPpDispatcher)

    /**
     * Replaces the user's details with the given ones.
     */
    fun setUserDetails(updateUserDetails: UserDetails, dispatcher: SetUserDetailsDispatcher)
}
