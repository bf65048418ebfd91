/*
 * Holds the notification settings screen state and saves the receipt and bonus toggles. The state
 * starts from defaults with both features unavailable and off. It is replaced once the repository
 * load succeeds, and load or save errors are posted to resultLiveData as domain errors. Each
 * toggle runs under a mutex, reads the other switch from the current state and saves both values
 * together, changing the state only on success. Link clicks reported by the mapper become a
 * one-off navigation event.
 */
package app.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors2.ReportingExceptionHandler
import app.errors2.toDomainError
import app.repository.TicketRepository
import app.settings.notification.NotificationSettingsUiMapper
import com.zalririx.androidkit.settings.account.notification.model.NotificationSettingsUiModel
import com.zalririx.common.domain.model.NotificationSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import livedata.SingleLiveEvent
import timber.log.Timber

internal class NotificationSettingsViewModel(
    private val notificationSettingsMapper: NotificationSettingsUiMapper,
    private val notificationSettingsRepository: TicketRepository
) : ViewModel(), NotificationSettingsUiMapper.OnLinkClickListener {

    private val _settingsState = MutableStateFlow(
        notificationSettingsMapper.toUiModel(DEFAULT_SETTINGS)
    )

    val settingsFlow: StateFlow<NotificationSettingsUiModel> = _settingsState.asStateFlow()
    val toastEvents = SingleLiveEvent<NotificationsRoute>()
    private val saveMutex = Mutex()
    /**
     * Assigning a new LiveData also rebuilds resultEvent around it, so the handler always wraps
     * the current instance.
     */
    var resultLiveData: MutableLiveData<Any?> = MutableLiveData()
        set(value) {
            field = value
            resultEvent = ReportingExceptionHandler(value)
        }
    private var resultEvent = ReportingExceptionHandler(resultLiveData)

    companion object {
        private val DEFAULT_SETTINGS = NotificationSettings(
            receiptSettings = NotificationSettings.ReceiptSettings(
                isAvailable = false,
                isSendReceiptActivated = false
            ),
            bonusSettings = NotificationSettings.BonusSettings(
                isAvailable = false,
                isNotifyBonusActivated = false
            )
        )
    }

    init {
        // The listener is set before loading so the mapper can call back onLinkClick on this view
        // model.
        notificationSettingsMapper.listener = this
        loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch {
            notificationSettingsRepository.loadTickets().onSuccess { settings ->
                val uiModel = notificationSettingsMapper.toUiModel(settings)
                // Replaces the whole UI model, including availability, with the loaded settings.
                _settingsState.emit(uiModel)
                Timber.d("notificationSettings: $settings")
            }.onFailure {
                Timber.e(it, "get notification settings error")
                resultLiveData.value = it.toDomainError()
            }
        }
    }

    /**
     * Both flags are sent together. On success only the two isChecked values change and other UI
     * fields stay as they are. On failure the state keeps its previous values.
     */
    private suspend fun saveSettings(isEnabledReceipts: Boolean, isEnabledBonus: Boolean) {
        notificationSettingsRepository.refreshTickets(isEnabledReceipts, isEnabledBonus)
            .onSuccess {
                _settingsState.update { current ->
                    current.copy(
                        receiptSwitch = current.receiptSwitch.copy(
                            isChecked = isEnabledReceipts
                        ),
                        bonusSwitch = current.bonusSwitch.copy(isChecked = isEnabledBonus)
                    )
                }
            }.onFailure {
                Timber.e(it, "save notification settings operation has failed")
                resultLiveData.value = it.toDomainError()
            }
    }

    override fun onLinkClick() {
        toastEvents.post(NotificationsRoute.Default)
    }

    fun setReceiptsEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            // The mutex makes each save finish before the next one reads the other switch. For
            // example, if receipts are turned on and then bonus is turned on, the bonus save reads
            // receipts as true. Without the lock both could read the old value, and the second
            // save would undo the first.
            saveMutex.withLock {
                val isBonusEnabled = _settingsState.value.bonusSwitch.isChecked
                saveSettings(isEnabled, isBonusEnabled)
            }
        }
    }

    fun setBonusEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            // Mirrors setReceiptsEnabled: it keeps the current receipt switch and changes only
            // bonus.
            saveMutex.withLock {
                val isReceiptsEnabled = _settingsState.value.receiptSwitch.isChecked
                saveSettings(isReceiptsEnabled, isEnabled)
            }
        }
    }
}
