/*
 * Keeps the payment settings screen state and starts payment method creation. Each Unit sent on
 * creationEvents restarts the settings flow, and its values are mapped into settingsLiveData.
 * Creation runs from a callback set on the mapper and is reported as a Creating state on
 * creationInfoFlow. onCreationResult then reloads settings and rechecks validity, or posts a
 * dialog or an error to settingsSource.
 */
package app.payment.ui

import kotlinx.coroutines.flow.first
import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.SourceProvider
import app.errors2.ConversionException
import app.errors2.ReportingExceptionHandler
import app.solneno.PaymentMethodAddedDialog
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import app.payment.settings.GetPaymentSettingsUseCase
import app.payment.settings.PaymentSettingsSource
import app.payment7.PaymentErrorMapper
import app.settings.payment.PaymentSettingsUiMapper
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettingsUiModel
import com.zalririx.common.ui.model.Visibility
import domain.paymentmethod.CreationInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class PaymentMethodViewModel(
    private val paymentSettingsMapper: PaymentSettingsUiMapper,
    private val getPaymentSettings: PaymentSettingsSource,
    private val getPaymentMethodCreationInfo: CreationInfoProvider,
    private val getPaymentMethodCreationReport: PaymentErrorMapper,
    private val isPaymentSettingsValid: GetPaymentSettingsUseCase,
    private val dispatcherProvider: SourceProvider
) : ViewModel() {

    /**
     * With no replay or buffer, a Creating state emitted while nothing collects creationInfoFlow
     * is dropped.
     */
    private val creationInfoFlowInternal = MutableSharedFlow<PaymentMethodCreationState>()
    val creationInfoFlow: SharedFlow<PaymentMethodCreationState> = creationInfoFlowInternal

    val settingsLiveData = MutableLiveData<PaymentSettingsUiModel>()
    private var settingsSource = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData(false)
    /**
     * A replay of one with DROP_OLDEST means tryEmit always succeeds, and the latest trigger
     * reaches the collector started in init even if it was sent earlier.
     */
    private val creationEvents = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Wraps settingsSource so it can be used as a coroutine context element in
     * launchWithDispatcher.
     */
    private var liveSettings = ReportingExceptionHandler(settingsSource)

    init {
        viewModelScope.launch {
            // Each trigger restarts the settings flow, dropping the previous one
            creationEvents
                .flatMapLatest { getPaymentSettings.paymentSettingsFlow() }
                .collect { settings ->
                    Timber.d("New payment settings: $settings")
                    settingsLiveData.postValue(paymentSettingsMapper.toUiModel(settings))
                }
        }
    }

    private fun launchWithDispatcher(block: suspend CoroutineScope.() -> Unit) {
        // liveSettings is read at launch time, so coroutines started before setSettingsSource keep
        // the old handler.
        viewModelScope.launch(dispatcherProvider.secondSource + liveSettings) {
            block()
        }
    }

    private fun updateVisibility(visibility: Visibility) {
        // Does nothing until the first settings model has been posted.
        val currentModel = settingsLiveData.value ?: return
        settingsLiveData.postValue(currentModel.copy(loadingVisibility = visibility))
    }

    private fun postCreation() {
        // runCreation runs each time the mapper invokes this callback.
        paymentSettingsMapper.setCallback {
            runCreation()
        }
    }

    private fun runCreation() = launchWithDispatcher {
        updateVisibility(Visibility.VISIBLE)
        try {
            val creationInfo = getPaymentMethodCreationInfo.getCreationInfo()
            creationInfoFlowInternal.emit(PaymentMethodCreationState.Creating(creationInfo))
        } catch (e: ConversionException) {
            updateVisibility(Visibility.GONE)
            throw e
        }
    }

    private fun loadValidity() = launchWithDispatcher {
        // Posts whatever loadPaymentSettings returns into loadingLiveData.
        loadingLiveData.postValue(isPaymentSettingsValid.loadPaymentSettings())
    }

    fun requestCreationSettings() {
        viewModelScope.launch {
            // Waits for the first value of this flow before triggering the restart below.
            getPaymentSettings.paymentSettingsFlow(true).first()
            creationEvents.emit(Unit)
        }
    }

    fun onCreationResult(paymentCreationResult: CreationResult) {
        when (paymentCreationResult) {
            CreationResult.COMPLETED -> {
                // Restarts the settings flow; tryEmit cannot fail because of the DROP_OLDEST
                // buffer.
                creationEvents.tryEmit(Unit)
                loadValidity()
                settingsSource.postValue(PaymentMethodAddedDialog())
            }
            CreationResult.ERROR -> {
                updateVisibility(Visibility.GONE)
                settingsSource.postValue(getPaymentMethodCreationReport.toPaymentError())
            }
            CreationResult.CANCELED -> {
                // Only the loader is hidden; nothing is posted.
                updateVisibility(Visibility.GONE)
            }
        }
    }

    fun setSettingsSource(value: MutableLiveData<Any>) {
        // Both the target for dialogs and errors and the exception handler move to the new source.
        settingsSource = value
        liveSettings = ReportingExceptionHandler(value)
    }

    fun initialize() {
        // Registers the callback, then triggers the first settings load and the validity check.
        postCreation()
        creationEvents.tryEmit(Unit)
        loadValidity()
    }
}
