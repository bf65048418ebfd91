/*
 * Keeps the smart stop switch in step with the value read through GetMitaVioEnabled, and writes
 * changes through SetMitaVioEnabledUseCase, each inside viewModelScope coroutines. User actions go
 * through setEnabled. It skips the write when the stored value already matches and wraps the write
 * in loadingEvent. Consent failures go to consentRequiredEvent and other failures to messageData,
 * and then the stored value is read back into enabledState. A separate flow watches the tracking
 * SDK state and pushes a travel lockout warning into messageData while a trip is under way.
 */
package mitavio

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import livedata.SingleLiveEvent
import analytics.AnalyticsEventSender
import android.content.res.Resources
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.error2.ErrorMessage
import app.errors2.toDomainError
import app.solneno.NotificationsSettingsErrorDialog
import app.solneno.TravelLockoutWarningDialog
import app.repository.TrackerRepository
import com.zalririx.common.domain.model.SdkState
import com.zalririx.mitavio.R
import mitavio.errors.ConsentRequiredException
import mitavio.usecase.GetMitaVioEnabled
import mitavio.usecase.SetMitaVioEnabledUseCase

/**
 * View model holding the smart stop setting together with its loading, consent and message events.
 */
class MitaVioSettingsViewModel(
    private val setMitaVioEnabled: SetMitaVioEnabledUseCase,
    private val getMitaVioEnabled: GetMitaVioEnabled,
    private val notificationManager: NotificationManagerCompat,
    private val analyticsEventTracker: AnalyticsEventSender,
    sdkTrackingRepository: TrackerRepository,
    private val resources: Resources
) : ViewModel() {

    /**
     * Bound switch state, written only by readMitaVioState, so it shows the stored value, or false
     * when reading fails.
     */
    val enabledState = ObservableBoolean(false)

    private val sourceData = MutableLiveData<ErrorMessage>()

    /**
     * True while the SDK is idle, meaning the setting may be changed; it starts eagerly with true
     * until the first SDK state arrives. Each active state (tracking, checking in or checking out)
     * posts a TravelLockoutWarningDialog.
     */
    val stateFlow = sdkTrackingRepository.observeTicket()
        .map {
            !isSdkStateActive(it)
        }.onEach {
            if (!it) {
                sourceData.postValue(TravelLockoutWarningDialog())
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * SingleLiveEvent emitted when enabling smart stop requires the user's consent
     */
    val consentRequiredEvent = SingleLiveEvent<Unit>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    val messageData: MediatorLiveData<ErrorMessage> = MediatorLiveData()

    init {
        // Forwards every warning posted to sourceData into messageData, so observers watch a
        // single message stream.
        messageData.addSource(sourceData) { messageData.postValue(it) }
        loadMitaVioState()
    }

    /**
     * Recomputed on each read from enabledState, so it follows the switch without separate
     * updates.
     */
    val accessibilityLabel: String
        get() = if (enabledState.get()) {
            resources.getString(R.string.AccessibilityLabelMitaVioSettingsOn)
        } else {
            resources.getString(
                R.string.AccessibilityLabelMitaVioSettingsOff
            )
        }

    private fun isSdkStateActive(sdkState: SdkState): Boolean {
        return (sdkState is SdkState.SdkStateTracking) || (sdkState is SdkState.SdkStateCheckingIn) || sdkState is SdkState.SdkStateCheckingOut
    }

    private fun loadMitaVioState() {
        viewModelScope.launch {
            readMitaVioState()
        }
    }

    private suspend fun readMitaVioState() {
        // On failure, the domain error is posted to messageData and the switch shows off.
        enabledState.set(getMitaVioEnabled().getOrElse {
            messageData.postValue(it.toDomainError())
            false
        })
    }

    fun onScreenOpened() {
        openSettingsScreen()
    }

    fun onMessageDismissed() {
        messageData.postValue(NotificationsSettingsErrorDialog())
    }

    /**
     * Only applies an action if the user allows the application to send notifications
     */
    fun onEnableClicked() {
        if (notificationManager.areNotificationsEnabled()) {
            setEnabled(true)
        }
    }

    fun toggleMitaVio() {
        // The analytics event records the requested value before the asynchronous write has
        // finished or failed.
        val enabled = enabledState.get().not()
        setEnabled(enabled)
        val eventName = when (enabled) {
            true -> EventName.ENABLE_SMART_STOP
            false -> EventName.DISABLE_SMART_STOP
        }
        analyticsEventTracker.trackKey(analyticsKey = eventName)
    }

    fun openSettingsScreen() {
        analyticsEventTracker.trackKey(analyticsKey = EventName.VIEW_SMART_STOP_SETTINGS_SCREEN)
        loadingEvent.postValue(true)
        viewModelScope.launch {
            readMitaVioState()
            loadingEvent.postValue(false)
        }
    }

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // A failed read gives null, which never equals a Boolean, so the write still goes
            // ahead. A matching value returns without any loading event.
            if (enabled == getMitaVioEnabled().getOrNull()) return@launch
            loadingEvent.postValue(true)
            setMitaVioEnabled(enabled).let {
                it.exceptionOrNull()?.let { e ->
                    if (e is ConsentRequiredException) {
                        consentRequiredEvent.postValue(Unit)
                    } else {
                        val error = e.toDomainError()
                        messageData.postValue(error)
                    }
                }
            }
            loadingEvent.postValue(false)
            // Reads the stored value again so that enabledState returns to it after a refused or
            // failed write.
            loadMitaVioState()
        }
    }
}
