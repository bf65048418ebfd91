/*
 * Decides whether account settings are complete by combining user, payment and legal-document
 * flags that callers push in. It republishes the result to settingsValid after every change.
 * Errors and legal prompts reach the screen through uiState, while navigation after setup goes
 * through legalDocuments. Saving runs in viewModelScope. confirmTcsAcceptance saves first and only
 * then either navigates or reports a rejection. Callers may invoke the setters in any order,
 * because each one recomputes validity from all current flags.
 */
package com.zalririx.androidkit.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics3.AnalyticsEvent
import analytics.AnalyticsEventSender as AnalyticsEventTracker

import errors.CoroutineErrorHandler
import errors.map

import featureflag.FeatureFlag
import featureflag.FeatureFlagChecker

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import legal.LegalPromptRejected
import legal.LegalPromptRequired

import livedata.SingleLiveEvent

import timber.log.Timber

import app.network6.NetworkStatePort

import reminder.TicketSettingsReminder

import uistate.ErrorState
import uistate.UiState

import app.repository.UserRepository as UserDetailsRepository
import user.UserSettingsRepository

class AccountSettingsViewModel(
    private val userDetailsRepository: UserDetailsRepository,
    networkStatePort: NetworkStatePort,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val selvaFenReminder: TicketSettingsReminder,
    private val userSettingsRepository: UserSettingsRepository,
    isFeatureFlagEnabled: FeatureFlagChecker,
) : ViewModel() {

    /**
     * Only the setters below change these flags, and each setter calls updateSettingsValidity
     * afterwards, so settingsValid never lags behind them.
     */
    private var legalAcceptanceRequired = false
    private var userValidated = false
    private var paymentMethodValidated = false
    private var legalDocumentsAccepted = false

    val uiState: MutableLiveData<UiState?> = MutableLiveData()

    // Coroutine context that reports failures through uiState
    private val effects = CoroutineErrorHandler(uiState)

    val legalDocuments = SingleLiveEvent<AccountSettingsEvent.Navigation>()
    val networkState = networkStatePort.state()
    val settingsValid = MutableLiveData(false)

    /**
     * Collected eagerly from construction, so the value reads false until the feature flag source
     * emits.
     */
    val featureEnabled = isFeatureFlagEnabled(FeatureFlag.ALLOW_SETUP).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = false
    )

    private fun updateSettingsValidity() {
        settingsValid.value = isAccountSettingsValid()
    }

    /**
     * Example: with user and payment valid, legalAcceptanceRequired true and documents not
     * accepted, the result is false. With legalAcceptanceRequired false, the same flags give true.
     */
    private fun isAccountSettingsValid(): Boolean {
        val validAccountSettings = isUserAndPaymentValid()
        Timber.d("validAccountSettings: $validAccountSettings, GtcAccepted: $legalDocumentsAccepted")
        return if (legalAcceptanceRequired) {
            validAccountSettings && legalDocumentsAccepted
        } else {
            validAccountSettings
        }
    }

    fun setState(uiStateValue: UiState) {
        uiState.value = uiStateValue
    }

    fun setLegalDocumentsAccepted(accepted: Boolean) {
        Timber.d("onLegalDocumentsAccepted: $accepted")
        this.legalDocumentsAccepted = accepted
        updateSettingsValidity()
    }

    /**
     * Passing true clears uiState only when it still holds an ErrorState, so a newer non-error
     * state is kept. Passing false sets a new generic ErrorState.
     */
    fun setErrorShown(shown: Boolean) {
        if (shown) {
            if (uiState.value is ErrorState) {
                uiState.value = null
            }
        } else {
            uiState.value = ErrorState()
        }
    }

    fun setPaymentMethodValidated(validated: Boolean) {
        Timber.d("onPaymentMethodValidated: $validated")
        paymentMethodValidated = validated
        updateSettingsValidity()
    }

    fun setUserValidated(validated: Boolean) {
        Timber.d("onUserValidated: $validated")
        userValidated = validated
        updateSettingsValidity()
    }

    /**
     * Runs without the effects handler. A failed Result is mapped into a UiState, and success
     * leaves uiState unchanged.
     */
    fun saveUserDetails() {
        viewModelScope.launch {
            userSettingsRepository.saveSettings().onFailure { throwable ->
                Timber.e(throwable, "saveUserDetails failure")
                uiState.value = throwable.map()
            }
        }
    }

    /**
     * No flag changes here, but validity is recomputed anyway, which pushes the current value to
     * settingsValid observers again.
     */
    fun showLegalPromptIfNeeded() {
        if (userDetailsRepository.isLegalPromptNeeded()) {
            uiState.value = LegalPromptRequired()
            updateSettingsValidity()
        }
    }

    fun setLegalAcceptanceRequired(required: Boolean) {
        legalAcceptanceRequired = required
        updateSettingsValidity()
    }

    fun isUserAndPaymentValid(): Boolean =
        userValidated && paymentMethodValidated

    fun confirmTcsAcceptance(isConfirmed: Boolean) {
        Timber.d("isTcsAcceptanceConfirmed: $isConfirmed")
        // The save is awaited first, and the steps below run only if it succeeds. A failed save is
        // logged and reported through uiState, not through effects.
        viewModelScope.launch(effects) {
            val saveResult = userSettingsRepository.saveSettings()
            saveResult.onFailure { throwable ->
                Timber.e(throwable, "saveUserDetails failure")
                uiState.value = throwable.map()
            }
            if (saveResult.isFailure) return@launch

            // On confirmation, the navigation event is posted before the reminder is marked shown
            // and the analytics event is tracked. On rejection only uiState changes, and the
            // settings already saved stay saved.
            if (isConfirmed) {
                legalDocuments.value = AccountSettingsEvent.Navigation.SETUP_COMPLETED
                selvaFenReminder.markShown()
                analyticsEventTracker.track(AnalyticsEvent.Action.COMPLETE_PROFILE_SETUP)
            } else {
                uiState.value = LegalPromptRejected()
            }
        }
    }
}
