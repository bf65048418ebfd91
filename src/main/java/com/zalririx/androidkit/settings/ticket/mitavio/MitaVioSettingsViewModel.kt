/*
 * Lets a screen switch the MitaVio setting on or off and show its state. The ViewModel reads and
 * updates the setting through MitaVioSettings. The events stream merges the settings LiveData and
 * combinedState, and also gets direct posts of ShowErrorEvent and OpenInfoEvent. The loading flag
 * is raised before each coroutine call to the settings and lowered after it. Analytics events
 * record the screen view and each toggle.
 */
package com.zalririx.androidkit.settings.ticket.mitavio

import analytics.AnalyticsService
import analytics.AnalyticsService.AnalyticsEvent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import info.OpenInfoEvent
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import mitavio.MitaVioException
import mitavio.MitaVioSettings
import state.ShowErrorEvent
import state.SmartStopSettingsState

class MitaVioSettingsViewModel(
    private val mitaVioSettings: MitaVioSettings,
    private val notificationManager: NotificationManagerCompat,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val mitaVioEnabled: LiveData<Boolean> = mitaVioSettings.getEnabledLiveData()

    val closeEvent = SingleLiveEvent<Unit>()
    val loading = SingleLiveEvent<Boolean>()
    private val combinedState = MutableLiveData<SmartStopSettingsState>()
    val events = MediatorLiveData<SmartStopSettingsState>().also { events ->
        events.addSource(
            mitaVioSettings.getSettingsLiveData(),
            events::postValue,
        )

        events.addSource(
            combinedState,
            events::postValue,
        )
    }

    fun updateMitaVio(isChecked: Boolean) {
        // Skips work when the requested value equals the current one: a current value of true with
        // isChecked true returns early, and no loading is shown. A null current value never
        // matches, so the update runs.
        if (isChecked == mitaVioSettings.getEnabledLiveData().value) return
        // Posted before the launch so the flag is raised at once; the finally block lowers it on
        // success, on a caught failure and on any other thrown exception.
        loading.postValue(true)
        viewModelScope.launch {
            // A MitaVioException closes the screen, an illegal state shows an error
            try {
                mitaVioSettings.updateEnabled(isChecked)
            } catch (e: MitaVioException) {
                closeEvent.postValue(Unit)
            } catch (e: IllegalStateException) {
                events.postValue(ShowErrorEvent())
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun openInfo() {
        events.postValue(OpenInfoEvent())
    }

    /**
     * Only ever turns the setting on. When notifications are disabled the setting is left as it
     * is.
     */
    fun syncWithNotificationState() {
        val isChecked = notificationManager.areNotificationsEnabled()
        if (isChecked) {
            updateMitaVio(isChecked)
        }
    }

    fun onMitaVioToggled(isChecked: Boolean) {
        updateMitaVio(isChecked)
        // Tracked even when updateMitaVio returned early because the value was unchanged.
        analyticsService.track(if (isChecked) AnalyticsEvent.ENABLE_SMART_STOP else AnalyticsEvent.DISABLE_SMART_STOP)
    }

    /**
     * Each call, including every refresh, tracks another screen view and then waits for the
     * settings refresh before clearing loading.
     */
    fun loadSettings() {
        analyticsService.track(AnalyticsEvent.VIEW_SMART_STOP_SETTINGS_SCREEN)
        loading.postValue(true)
        viewModelScope.launch {
            mitaVioSettings.refresh()
            loading.postValue(false)
        }
    }

    fun refresh() = loadSettings()
}
