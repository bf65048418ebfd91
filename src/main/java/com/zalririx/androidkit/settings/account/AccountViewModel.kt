/*
 * Holds the account settings screen's state. Three flags (user valid, payment valid, legal
 * documents accepted) and the requiresLegalAcceptance switch decide continueEnabledState, which is
 * recomputed whenever any of them is set. Dialogs and errors go out through bottomSheetState, and
 * navigation through navigationEvents. confirmTcsAcceptance saves the user details first and only
 * then chooses between the terms dialog and going home. Construction starts resolving the default
 * community, and the result is only logged.
 */
package com.zalririx.androidkit.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventSender
import app.account2.UserSettingsRepository
import app.analytics3.EventName
import app.community4.DefaultCommunityResolver
import app.error2.ConnectivityError
import app.error2.ErrorMessage
import app.errors2.toDomainError
import app.solneno.AcceptingTermsErrorDialog
import app.solneno.TravelLockoutWarningDialog
import livedata.SingleLiveEvent
import timber.log.Timber
import app.network6.NetworkStatePort
import app.repository.UserRepository
import app.ticket.reminder.SelvaFenReminder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AccountViewModel(
    private val userDetailsRepository: UserRepository,
    networkStatePort: NetworkStatePort,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val selvaFenReminder: SelvaFenReminder,
    private val userSettingsRepository: UserSettingsRepository,
    private val loadAllCommunities: DefaultCommunityResolver
) : ViewModel() {

    val navigationEvents = SingleLiveEvent<AccountRoute>()
    val networkState = networkStatePort.networkState()
    /**
     * Starts false, so Continue stays off until both user and payment validation have reported
     * true.
     */
    val continueEnabledState = MutableStateFlow(false)
    /**
     * Null clears the sheet, as onTermsCheckedChanged does when it removes a ConnectivityError.
     */
    val bottomSheetState = MutableLiveData<ErrorMessage?>()

    /**
     * These flags start false and are written only by their on... callbacks, each of which
     * recomputes continueEnabledState.
     */
    private var userValidated = false
    private var paymentMethodValidated = false
    private var legalDocumentsAccepted = false
    /**
     * The setter recomputes at once, so changing the requirement takes effect without waiting for
     * a new validation callback.
     */
    var requiresLegalAcceptance = false
        set(value) {
            field = value
            updateContinueEnabled()
        }

    init {
        viewModelScope.launch {
            // The outcome is only logged; a failure never reaches bottomSheetState.
            loadAllCommunities.resolveDefaultCommunity().run {
                onSuccess {
                    Timber.i("Communities loaded")
                }
                exceptionOrNull()?.let {
                    Timber.e(it, "Communities loading error")
                }
            }
        }
    }


    /**
     * Example: user and payment valid but legal documents not accepted returns true while
     * requiresLegalAcceptance is false, and false once it is true.
     */
    private fun computeValidity(): Boolean {
        var validAccountSettings = isUserAndPaymentValid()
        Timber.i("validAccountSettings: $validAccountSettings, GtcAccepted: $legalDocumentsAccepted")
        if (requiresLegalAcceptance) {
            validAccountSettings = validAccountSettings && legalDocumentsAccepted
        }
        return validAccountSettings
    }

    private fun updateContinueEnabled() {
        continueEnabledState.value = computeValidity()
    }

    fun isUserAndPaymentValid(): Boolean {
        return userValidated && paymentMethodValidated
    }

    /**
     * The save runs whatever the flag is; the flag matters only after the save succeeds.
     */
    fun confirmTcsAcceptance(isTcsAcceptanceConfirmed: Boolean) {
        Timber.i("isTcsAcceptanceConfirmed: $isTcsAcceptanceConfirmed")

        viewModelScope.launch {
            userSettingsRepository.saveUserDetails().apply {
                onSuccess {
                    // Unconfirmed terms show the accept-terms dialog, and the screen stays open.
                    if (!isTcsAcceptanceConfirmed) {
                        bottomSheetState.value = AcceptingTermsErrorDialog()
                    } else {
                        // Confirmed: publish the reminder, emit HomeRoute, whose command is Back,
                        // then track profile completion.
                        selvaFenReminder.publishWithReminder()
                        navigationEvents.value = AccountRoute.HomeRoute
                        analyticsEventTracker.trackKey(EventName.COMPLETE_PROFILE_SETUP)
                    }
                }
                exceptionOrNull()?.let {
                    Timber.e(it, "saveUserDetails failure")
                    bottomSheetState.value = it.toDomainError()
                }
            }
        }
    }

    fun postBottomSheetState(bottomSheetState: ErrorMessage?) {
        this.bottomSheetState.value = bottomSheetState
    }

    fun onLegalDocumentsAccepted(areLegalDocAccepted: Boolean) {
        Timber.i("onLegalDocumentsAccepted: $areLegalDocAccepted")
        this.legalDocumentsAccepted = areLegalDocAccepted
        updateContinueEnabled()
    }

    /**
     * Unchecking always shows a ConnectivityError. Checking clears the sheet only when it holds
     * that error, so any other dialog stays visible.
     */
    fun onTermsCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            if (bottomSheetState.value is ConnectivityError) {
                bottomSheetState.value = null
            }
        } else {
            bottomSheetState.value = ConnectivityError()
        }
    }

    fun onPaymentMethodValidated(validPayment: Boolean) {
        Timber.i("onPaymentMethodValidated: $validPayment")
        this.paymentMethodValidated = validPayment
        updateContinueEnabled()
    }

    fun onUserValidated(validUser: Boolean) {
        Timber.i("onUserValidated: $validUser")
        this.userValidated = validUser
        updateContinueEnabled()
    }

    /**
     * The save result is not used for state; a failure is only logged as a warning.
     */
    fun persistUserDetails() {
        viewModelScope.launch {
            userSettingsRepository.saveUserDetails().onFailure {
                Timber.w(it, "Saving user details has failed")
            }
        }
    }

    /**
     * Only registered users get the travel lockout warning, with a recompute from the current
     * flags; for anyone else the call does nothing.
     */
    fun onNextClicked() {
        if (userDetailsRepository.isRegistered()) {
            bottomSheetState.value = TravelLockoutWarningDialog()
            updateContinueEnabled()
        }
    }
}
