/*
 * Backs a marketing consents screen: a list of PTO consents, optional rejsekort consents (email
 * marketing and push notifications), the selected PTO and a one-shot error message. Data lives in
 * viewModelState and load status in syncState, and uiState combines the two. Because uiState
 * starts eagerly, its onStart fetches the consents as soon as the view model is created. Each
 * toggle updates the state at once, then calls a repository and sets the old value back if the
 * call fails. refreshConsents picks one of two load paths from a flag in the saved state.
 */
package com.zalririx.marketing.ui.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.resources.R
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.MarketingConsentsRepository
import unnamed.NotificationSettingsRepository

class MarketingConsentsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val marketingConsentsRepository: MarketingConsentsRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val ptoConsentUiMapper: PtoConsentUiMapper,
) : ViewModel() {

    /**
     * Keeps its last contents while loading or after an error; uiState exposes them only when
     * syncState is SYNCED.
     */
    private val viewModelState = MutableStateFlow(
        MarketingConsentsUiModel(),
    )
    /**
     * Starts as LOADING so the first combined value matches the stateIn initialValue.
     */
    private val syncState = MutableStateFlow(SyncState.LOADING)

    /**
     * Re-emits whenever either flow changes. Editing the model, for example selecting a PTO,
     * produces a new Data without a new sync.
     */
    val uiState = combine(viewModelState, syncState) { ptoUiModels, syncState ->
        when (syncState) {
            SyncState.LOADING -> {
                MarketingConsentsUiState.Loading
            }

            SyncState.SYNCED -> {
                MarketingConsentsUiState.Data(
                    data = ptoUiModels,
                )
            }

            SyncState.ERROR -> {
                MarketingConsentsUiState.Error
            }
        }
    }.onStart {
        // With SharingStarted.Eagerly the upstream is collected right away in viewModelScope, so
        // this runs once when the view model is built rather than when the UI subscribes.
        refreshConsents()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MarketingConsentsUiState.Loading,
    )

    fun clearSelectedPto() {
        viewModelState.update {
            it.copy(selectedPto = null)
        }
    }

    fun onConsentToggled(id: String) {
        // The new consent value is the inverse of this snapshot. Both the optimistic write and the
        // revert use it, not the state inside update.
        val ptoUiModel = viewModelState.value.items.firstOrNull { it.id == id }

        if (ptoUiModel == null) {
            AppLogger.logError(IllegalArgumentException("Can't find PTO with id $id"))
            return
        }

        viewModelScope.launch {
            viewModelState.update { models ->
                val newItems = models.items.updateConsentState(
                    id = id,
                    isConsentGranted = !ptoUiModel.isConsentGranted,
                )
                // The selection is looked up again by id in the new list, so a detail view of the
                // toggled PTO shows the flipped value.
                models.copy(
                    items = newItems,
                    selectedPto = newItems.firstOrNull { it.id == models.selectedPto?.id },
                )
            }

            // On success nothing more happens and the optimistic state stays.
            marketingConsentsRepository.updateConsent(id, !ptoUiModel.isConsentGranted)
                .onFailure {
                    viewModelState.update { models ->
                        val newItems = models.items.updateConsentState(
                            id = id,
                            isConsentGranted = ptoUiModel.isConsentGranted,
                        )
                        // Unlike the rejsekort toggles, this failure path sets a user-facing error
                        // and does not log.
                        models.copy(
                            items = newItems,
                            selectedPto = newItems.firstOrNull { it.id == models.selectedPto?.id },
                            errorMessage = R.string.GenericAPIError,
                        )
                    }
                }
        }
    }

    fun onEmailMarketingToggled() {
        // Null when the model was loaded without rejsekort consents; the toggle is then logged and
        // ignored.
        val rejsekortConsents = viewModelState.value.rejsekortConsents

        if (rejsekortConsents == null) {
            AppLogger.logError(IllegalStateException("Email marketing toggled but rejsekort consents are hidden"))
            return
        }

        val originalState = rejsekortConsents.isEmailMarketingActive

        // Applied before the coroutine starts, so the switch moves even while the request is still
        // in flight.
        viewModelState.update {
            it.copy(
                rejsekortConsents = rejsekortConsents.copy(
                    isEmailMarketingActive = originalState.not(), // Update UI state instantly
                ),
            )
        }

        viewModelScope.launch {

            marketingConsentsRepository.updateConsent(
                consentId = rejsekortConsents.emailMarketingConsentId,
                isActive = originalState.not()
            ).onFailure {
                // No errorMessage is set here, so the UI is not told of the failure beyond the
                // switch moving back.
                AppLogger.logFailure(it)
                // The revert writes the current state, with only the email flag set back.
                viewModelState.update {
                    it.copy(
                        rejsekortConsents = it.rejsekortConsents?.copy(
                            isEmailMarketingActive = originalState,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Resets the one-shot message set by a failed PTO toggle, so it is not shown again on the next
     * emission.
     */
    fun clearError() {
        viewModelState.update {
            it.copy(
                errorMessage = null,
            )
        }
    }

    fun selectPto(id: String) {
        viewModelState.update {
            val pto = it.items.firstOrNull { it.id == id }
            // An unknown id leaves the model untouched, so any previous selection stays.
            val selectedItem = when (pto) {
                null -> {
                    AppLogger.logError(IllegalArgumentException("Can't find PTO with id $id"))
                    it
                }

                else -> it.copy(selectedPto = pto)
            }

            selectedItem
        }
    }

    fun onPushNotificationsToggled() {
        val rejsekortConsents = viewModelState.value.rejsekortConsents

        if (rejsekortConsents == null) {
            AppLogger.logError(IllegalStateException("push notifications toggled but rejsekort consents are hidden"))
            return
        }

        val originalState = rejsekortConsents.isPushNotificationsActive

        viewModelState.update {
            it.copy(
                rejsekortConsents = it.rejsekortConsents?.copy(
                    isPushNotificationsActive = originalState.not(), // Update UI state instantly
                ),
            )
        }

        viewModelScope.launch {
            // Push notifications go through the notification settings repository, not the
            // marketing consents one.
            notificationSettingsRepository.updatePushNotifications(originalState.not())
                .onFailure {
                    AppLogger.logFailure(it)
                    // Revert state
                    viewModelState.update {
                        it.copy(
                            rejsekortConsents = it.rejsekortConsents?.copy(
                                isPushNotificationsActive = originalState,
                            ),
                        )
                    }
                }
        }
    }

    fun refreshConsents() {
        // A missing key counts as false and selects the simpler path without rejsekort consents.
        val rkrpEnabled = savedStateHandle.get<Boolean>("DISPLAY_REJSEKORT_CONSENTS") == true
        if (rkrpEnabled) {
            viewModelScope.launch {
                syncState.update { SyncState.LOADING }

                // Both requests run at the same time as children of this coroutine, and both are
                // awaited before either result is checked.
                val notificationConsentDeferred = async {
                    notificationSettingsRepository.getNotificationSettings()
                        .map { it.isCampaignNotification }
                }

                val marketingConsentsDeferred = async {
                    marketingConsentsRepository.fetchConsents()
                }

                val notificationResult = notificationConsentDeferred.await()
                val consentsResult = marketingConsentsDeferred.await()

                // The notification failure is checked first. If both calls fail, only the
                // notification error is logged.
                if (notificationResult.isFailure) {
                    AppLogger.logFailure(notificationResult.exceptionOrNull()!!)
                    syncState.update { SyncState.ERROR }
                    return@launch
                }

                if (consentsResult.isFailure) {
                    AppLogger.logFailure(consentsResult.exceptionOrNull()!!)
                    syncState.update { SyncState.ERROR }
                    return@launch
                }

                // Cannot be null after the failure checks, but either field below may still be
                // null.
                val lastItem = consentsResult.getOrNull()
                val ptos = lastItem?.ptoMarketingConsents
                val rkrpEmailConsent = lastItem?.rkrpEmailMarketingConsent

                // If either part is missing the screen shows an error and the previous model stays
                // in viewModelState.
                if (ptos != null && rkrpEmailConsent != null) {
                    viewModelState.update {
                        // Builds a fresh model, which drops any selection and pending
                        // errorMessage.
                        MarketingConsentsUiModel(
                            rejsekortConsents = RejsekortConsentsUiModel(
                                emailMarketingConsentId = rkrpEmailConsent.consentId,
                                isPushNotificationsActive = notificationResult.getOrThrow(),
                                isEmailMarketingActive = rkrpEmailConsent.isActive,
                            ),
                            items = ptos.map { ptoConsentUiMapper.toUiModel(it) },
                        )
                    }
                    syncState.update { SyncState.SYNCED }
                } else {
                    AppLogger.logMessage("Failed to get PTOs or RkrpEmail")
                    syncState.update { SyncState.ERROR }
                }
            }
        } else {
            viewModelScope.launch {
                syncState.update { SyncState.LOADING }

                // Single request, with no push notification state needed.
                val marketingResult = marketingConsentsRepository.fetchConsents()

                if (marketingResult.isSuccess) {
                    val ptos = marketingResult.getOrThrow().ptoMarketingConsents
                    viewModelState.update {
                        // rejsekortConsents is null on this path, so both rejsekort toggles only
                        // log and return.
                        MarketingConsentsUiModel(
                            rejsekortConsents = null,
                            items = ptos.map { ptoConsentUiMapper.toUiModel(it) },
                        )
                    }
                    syncState.update { SyncState.SYNCED }
                }

                // Runs only when the fetch failed; success and failure are exclusive, so the state
                // ends as either SYNCED or ERROR.
                marketingResult.exceptionOrNull()?.let { throwable ->
                    AppLogger.logFailure(throwable)
                    syncState.update { SyncState.ERROR }
                }
            }
        }
    }

    // Returns the list with the consent of the PTO with the given id set to the given state.
    private fun List<PtoConsentUiModel>.updateConsentState(
        id: String,
        isConsentGranted: Boolean,
    ) = map { pto ->
        if (pto.id == id) {
            // For example, for items a (not granted) and b (granted), id "a" with true yields a
            // granted and b unchanged.
            pto.copyWithConsent((isConsentGranted))
        } else {
            // Items with other ids are kept as the same instances.
            pto
        }
    }
}
