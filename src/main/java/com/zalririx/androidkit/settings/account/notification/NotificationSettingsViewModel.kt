/*
 * Exposes notification settings to the UI as a state flow that starts from an all-disabled default
 * and is replaced by the loaded settings once the load started in init succeeds. The view model
 * registers itself as the mapper's listener, so switch toggles and the close click arrive through
 * the override methods. Toggles only update two private flags that the getters read back; they
 * never re-emit the state. A failed load is logged and its mapped error is written to liveData.
 */
package com.zalririx.androidkit.settings.account.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.settings.account.notification.model.NotificationSettingsUiModel
import com.zalririx.common.domain.model.NotificationSettings
import errorstate.ErrorMapper
import errorstate.ErrorStateLiveData
import livedata.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import notificationmapper.NotificationSettingsMapper
import notificationsettings.LoadNotificationSettings

/**
 * Handles user interaction with the NotificationSettings UI
 *
 * @param notificationSettingsMapper maps the uiModel
 */
internal class NotificationSettingsViewModel(
    notificationSettingsMapper: NotificationSettingsMapper,
    private val loadNotificationSettings: LoadNotificationSettings
) :
    ViewModel(),
    NotificationSettingsMapper.Listener {

    val state: StateFlow<NotificationSettingsUiModel>
    private val mutableState: MutableStateFlow<NotificationSettingsUiModel>
    val navigationEvents = SingleLiveEvent<NotificationNavigationEvent>()
    // Replacing the LiveData also rebuilds the exception handler that reports into it
    var liveData: MutableLiveData<Any?> = MutableLiveData()
        set(value) {
            field = value
            exceptionHandler = ErrorStateLiveData(value)
        }
    private var exceptionHandler = ErrorStateLiveData(liveData)

    // Current switch states
    private var receiptSwitchOn: Boolean = false
    private var bonusSwitchOn: Boolean = false

    init {
        // The default keeps state non-null from construction, so collectors see an all-off model
        // before the load finishes.
        mutableState = MutableStateFlow(notificationSettingsMapper.toUiModel(defaultSettings))
        state = mutableState.asStateFlow()
        notificationSettingsMapper.setListener(this)
        // viewModelScope runs on the main thread, which is why the failure branch can assign
        // liveData.value directly instead of posting it.
        viewModelScope.launch {
            loadNotificationSettings.load().let { result ->
                result.onSuccess { notificationSettings ->
                    mutableState.emit(notificationSettingsMapper.toUiModel(notificationSettings))
                    Timber.i("notificationSettings: $notificationSettings")
                    // These assignments run only after the load returns, so a toggle made while
                    // loading is overwritten by the loaded value.
                    receiptSwitchOn = notificationSettings.receipts.enabled
                    bonusSwitchOn = notificationSettings.bonus.enabled
                }
                result.onFailure {
                    Timber.e(it, "loadNotificationSettings error")
                    liveData.value = ErrorMapper.map(it)
                }
            }
        }
    }

    override fun onReceiptSwitchChanged(checked: Boolean) {
        Timber.i("ReceiptSwitch checked: $checked")
        receiptSwitchOn = checked
    }

    override fun onBonusSwitchChanged(checked: Boolean) {
        Timber.i("BonusSwitch checked: $checked")
        bonusSwitchOn = checked
    }

    override fun onCloseClicked() {
        navigationEvents.value = NotificationNavigationEvent.Close
    }

    /**
     * Returns the loaded value or the user's last toggle, and false before either has happened.
     */
    fun getReceiptSwitchState(): Boolean = receiptSwitchOn

    fun getBonusSwitchState(): Boolean = bonusSwitchOn

    companion object {
        private val defaultSettings = NotificationSettings(
            bonus = NotificationSettings.BonusSettings(false, false),
            receipts = NotificationSettings.ReceiptSettings(false, false)
        )
    }
}
