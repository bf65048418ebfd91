/*
 * Drives the onboarding screen for email marketing and notification consents. refreshData loads
 * both settings from the two repositories into a UI model and a separate sync state, and uiState
 * combines the two so the screen sees Loading, Data or Error. The toggle methods flip a flag at
 * once, send the new value, and restore the old value with an error message if the call fails. The
 * remaining methods only set single flags on the model, such as error dismissal and whether the
 * next step was requested.
 */
package com.zalririx.onboarding.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.repository.MarketingConsentsRepository
import com.zalririx.common.domain.repository.NotificationSettingsRepository
import com.zalririx.common.resources.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.sfc

internal class OnboardingMarketingConsentsViewModel(
    private val marketingConsentsRepository: MarketingConsentsRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
) : ViewModel() {

    // Holds our view state which the UI collects via [uiState]
    private val viewModelState = MutableStateFlow(OnboardingMarketingConsentsUiModel())
    /**
     * Kept apart from the model so a reload can show Loading or Error without discarding the last
     * loaded consent values; it starts at LOADING until the first refresh finishes.
     */
    private val syncState = MutableStateFlow(SyncState.LOADING)

    // Transform from the [viewModelState] to the public facing [uiState]
    val uiState: StateFlow<OnboardingMarketingConsentsUiState> =
        combine(viewModelState, syncState) { viewModelState, syncStateValue ->
            when (syncStateValue) {
                SyncState.LOADING -> OnboardingMarketingConsentsUiState.Loading
                SyncState.SYNCED -> OnboardingMarketingConsentsUiState.Data(viewModelState)
                // In ERROR the screen gets only isNextOnboardingStepRequested, not the rest of the
                // model.
                SyncState.ERROR -> OnboardingMarketingConsentsUiState.Error(viewModelState.isNextOnboardingStepRequested)
            }
        }.onStart {
            // With SharingStarted.Eagerly, collection begins as soon as the view model is built,
            // so the first load starts then; refreshData launches its own coroutine, so the flow
            // is not held up.
            refreshData()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, OnboardingMarketingConsentsUiState.Loading)

    fun dismissError() {
        viewModelState.update {
            it.copy(isErrorDismissed = true)
        }
    }

    // Toggles email consent and sends data
    // to currently active email
    fun toggleEmailMarketingConsent() {
        viewModelScope.launch {
            // isChecked is read before the update so that the request and the rollback use the
            // same value: if the flag was false, true is sent and false is restored on failure.
            val isChecked = !viewModelState.value.isEmailConsentGranted
            viewModelState.update {
                it.copy(isEmailConsentGranted = !it.isEmailConsentGranted)
            }
            val result = marketingConsentsRepository.updateEmailConsent(
                viewModelState.value.emailConsentId,
                isChecked,
            )
            // On success nothing more happens and the new value stays.
            result.onFailure {
                sfc.a.o(it)
                viewModelState.update {
                    it.copy(
                        errorMessage = R.string.GenericAPIError,
                        isEmailConsentGranted = !isChecked,
                    )
                }
            }
        }
    }

    fun clearMessage() {
        viewModelState.update {
            it.copy(errorMessage = null)
        }
    }

    fun resetState() {
        viewModelState.update {
            it.copy(isErrorDismissed = false)
        }
    }

    fun toggleNotificationConsent() {
        viewModelScope.launch {
            // Same pattern as the email toggle, but here the update writes isChecked directly.
            val isChecked = !viewModelState.value.isNotificationsConsentGranted
            viewModelState.update {
                it.copy(isNotificationsConsentGranted = isChecked)
            }
            notificationSettingsRepository.updateNotificationConsent(isChecked)
                .onFailure {
                    sfc.a.o(it)
                    viewModelState.update {
                        it.copy(
                            errorMessage = R.string.GenericAPIError,
                            isNotificationsConsentGranted = !isChecked,
                        )
                    }
                }
        }
    }

    fun showSyncing() {
        viewModelState.update {
            it.copy(isNextOnboardingStepRequested = true)
        }
    }

    fun hideSyncError() {
        viewModelState.update {
            it.copy(isNextOnboardingStepRequested = false)
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            // Each refresh goes back to LOADING, so uiState shows Loading until both calls have
            // returned.
            syncState.update { SyncState.LOADING }
            // The two requests run one after another, and the second runs even if the first
            // failed.
            val emailMarketingConsentResult = marketingConsentsRepository.getMarketingConsents()
                .map { it.rkrpEmailMarketingConsent }
            val emailNotificationSettings = notificationSettingsRepository.getNotificationSettings()
                .map { it.isCampaignNotification }

            val isEmailMarketingConsentError = emailMarketingConsentResult.isFailure
            val isEmailNotificationError = emailNotificationSettings.isFailure

            emailMarketingConsentResult.exceptionOrNull()?.let { ex ->
                sfc.a.o(ex)
                syncState.update { SyncState.ERROR }
            }
            // Only the first failure is reported
            if (!isEmailMarketingConsentError) {
                emailNotificationSettings.exceptionOrNull()?.let { ex ->
                    sfc.a.o(ex)
                    syncState.update { SyncState.ERROR }
                }
            }

            // The model is replaced only when both calls succeed; any field not passed takes the
            // model's default. On failure, the previous model is kept and syncState stays ERROR.
            if (!isEmailMarketingConsentError && !isEmailNotificationError) {
                val marketingConsent = emailMarketingConsentResult.getOrNull()
                viewModelState.update {
                    // Missing values count as not granted, because only an explicit true turns a
                    // consent on.
                    OnboardingMarketingConsentsUiModel(
                        emailConsentId = marketingConsent?.consentId ?: "",
                        isNotificationsConsentGranted = emailNotificationSettings.getOrNull() == true,
                        isEmailConsentGranted = (marketingConsent?.isActive == true),
                    )
                }
                syncState.update { SyncState.SYNCED }
            }
        }
    }
}
