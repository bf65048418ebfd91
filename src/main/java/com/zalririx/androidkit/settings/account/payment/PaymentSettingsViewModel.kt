/*
 * Loads payment settings into a LiveData UI model and drives the creation of a payment method.
 * observePaymentSettings has to be called first: it hands the mapper a callback that starts
 * loading creation info, then triggers the first settings load, which also revalidates in a
 * parallel coroutine. Every background step goes through launchSafely on the io dispatcher with
 * the error handler in its context, so results are sent with postValue and uncaught exceptions end
 * up in errorLiveData. handlePaymentCreationResult reloads after a completed creation and hides
 * the UI model on error or cancel.
 */
package com.zalririx.androidkit.settings.account.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.settings.account.payment.model.PaymentSettingsUiModel
import creationinfo.CreationInfoLoader
import db.CreationReporter
import com.zalririx.sdk.internal.utils.DispatcherProvider
import errorstate.ErrorStateException
import errorstate.ErrorStateLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import paymentcreation.PaymentCreationResult
import paymentmapper.PaymentSettingsMapper
import paymentsettings.PaymentSettingsLoader
import paymentsettings.PaymentSettingsValidator
import com.zalririx.common.ui.model.Visibility

/**
 * Provides the payment settings state and reacts to its actions
 * @property paymentSettingsMapper convert datamodel to UI model
 * @property getPaymentSettings load Payment Settings
 * @property getPaymentMethodCreationInfo load CreationInfo
 * @property isPaymentSettingsValid validate the Payment Settings
 * @property dispatcherProvider provides the coroutine dispatchers
 */
internal class PaymentSettingsViewModel(
    private val paymentSettingsMapper: PaymentSettingsMapper,
    private val getPaymentSettings: PaymentSettingsLoader,
    private val getPaymentMethodCreationInfo: CreationInfoLoader,
    private val getPaymentMethodCreationReport: CreationReporter,
    private val isPaymentSettingsValid: PaymentSettingsValidator,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Stays null until the first load posts a model, and applyVisibility does nothing while it is
     * null.
     */
    val uiModel = MutableLiveData<PaymentSettingsUiModel>()

    val creationInfoEvents = MutableLiveData<PaymentSettingsEvent>()

    /**
     * Reads false until the first validation posts its result.
     */
    val paymentSettingsValid = MutableLiveData(false)

    var errorLiveData: MutableLiveData<Any?> = MutableLiveData()
        set(value) {
            field = value
            // Coroutines launched after this get the new handler, while ones already running keep
            // the handler from their launch context.
            exceptionHandler = ErrorStateLiveData(value)
        }

    private var exceptionHandler = ErrorStateLiveData(errorLiveData)

    /**
     * Handle the PaymentCreationResult
     * @param paymentCreationResult that will be handled
     */
    fun handlePaymentCreationResult(paymentCreationResult: PaymentCreationResult) {
        when (paymentCreationResult) {
            PaymentCreationResult.COMPLETED -> loadPaymentSettings()
            // Assigns value directly, so this method has to be called on the main thread.
            PaymentCreationResult.ERROR -> applyVisibility(Visibility.GONE).also { errorLiveData.value = getPaymentMethodCreationReport.errorReport() }
            PaymentCreationResult.CANCELED -> applyVisibility(Visibility.GONE)
            else -> Unit
        }
    }

    /**
     * Registers the payment settings action and loads the Payment Settings
     */
    fun observePaymentSettings() {
        paymentSettingsMapper.setAction(::onPaymentSettingsAction)
        loadPaymentSettings()
    }

    private fun onPaymentSettingsAction() {
        loadCreationInfo()
    }

    private fun loadCreationInfo() {
        launchSafely {
            applyVisibility(Visibility.VISIBLE)
            try {
                // On an ErrorStateException the visibility is set back to GONE and the error is
                // rethrown, so the launch's handler still reports it.
                val creationInfo = getPaymentMethodCreationInfo.load()
                creationInfoEvents.postValue(PaymentSettingsEvent.CreationInfoLoaded(creationInfo))
            } catch (error: ErrorStateException) {
                applyVisibility(Visibility.GONE)
                throw error
            }
        }
    }

    private fun loadPaymentSettings() = launchSafely {
        // This launches its own coroutine on viewModelScope rather than inside the current one, so
        // validation and loading run concurrently and one failing does not cancel the other.
        validatePaymentSettings()
        uiModel.postValue(paymentSettingsMapper.map(getPaymentSettings.load()))
    }

    private fun validatePaymentSettings() = launchSafely {
        paymentSettingsValid.postValue(isPaymentSettingsValid.validate())
    }

    private fun applyVisibility(visibility: Visibility) {
        // value holds only what has reached the main thread, so a model still pending from
        // postValue is not the one copied.
        uiModel.value?.copy(visibility = visibility)?.let {
            uiModel.postValue(it)
        }
    }

    private fun launchSafely(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(dispatcherProvider.io + exceptionHandler) { block() }
    }
}
