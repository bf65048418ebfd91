/*
 * Drives a payment bottom sheet through one observable state, starting at Loading, moving to Ready
 * once provider types load, then to a MobilePay or Evdedor+ launch state, and ending in Completed,
 * Canceled or DismissedWithError. The click handlers act only from Ready when the provider is
 * listed, and switch to Loading first. The host screen then reports outcomes back through
 * onMobilePayResult and onSdkEvent. An Evdedor Accept event starts finalization, which needs the
 * payment profile id stored in preferences.
 */
package app.mobilepay

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ProviderTypesRepository
import app.api2.RemoteClient
import app.api2.RemoteService
import app.datastore.PreferencesRepository
import timber.log.Timber
import app.usecase.FinalizeEvdedorPaymentMethodCreation
import com.evdedor.checkout.sheet.SDKEventMessage
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.ui.model.PaymentsBottomSheetUiState
import sdkevents.SDKEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PaymentsBottomSheetViewModel(
    private val getAvailablePaymentProviderTypes: ProviderTypesRepository,
    private val preferencesRepository: PreferencesRepository,
    private val mobilePayRepository: RemoteClient,
    private val evdedorPlusRepository: RemoteService,
    private val finalizeEvdedorPaymentMethodCreation: FinalizeEvdedorPaymentMethodCreation
) : ViewModel() {

    /**
     * The single writable source behind state; every handler below changes the sheet only by
     * assigning its value.
     */
    private val uiState =
        MutableStateFlow<PaymentsBottomSheetUiState>(PaymentsBottomSheetUiState.Loading)
    /**
     * Stays empty until loadAvailableProviders finishes, so calling onSheetShown before that
     * publishes Ready with no providers, and both click guards then refuse.
     */
    private var selectedProviders = emptySet<PaymentProviderType>()

    /**
     * A failed read and a stored empty string both come back as null: getOrNull maps failure to
     * null and ifEmpty maps "" to null, so callers check one case.
     */
    private suspend fun loadPaymentProfileId(): String? {
        val profileId = preferencesRepository.getString(PAYMENT_PROFILE_ID_TAG, "").getOrNull()?.ifEmpty { null }
        Timber.d("Got Payment Profile ID $profileId")
        return profileId
    }

    /**
     * Loading is set before the coroutine starts, so Ready-based guards reject taps while
     * finalization runs; a missing profile id throws from checkNotNull, and runCatching turns
     * that, or any throw from the use case, into DismissedWithError.
     */
    private fun finalizeEvdedorPayment(paymentMethodId: String) {
        uiState.value = PaymentsBottomSheetUiState.Loading
        viewModelScope.launch {
            runCatching {
                val paymentProfileId = loadPaymentProfileId().let {
                    checkNotNull(it) {
                        Timber.e("Cannot finalize Evdedor+ payment method: paymentProfileId is null")
                        "paymentProfileId is null"
                    }
                }
                finalizeEvdedorPaymentMethodCreation(
                    paymentProfileId,
                    paymentMethodId,
                )
            }.onSuccess {
                // Reached only when the profile id was found and the finalize call returned
                // without throwing.
                uiState.value = PaymentsBottomSheetUiState.Completed
            }.onFailure { error ->
                uiState.value = PaymentsBottomSheetUiState.DismissedWithError(error)
            }
        }
    }


    val state: StateFlow<PaymentsBottomSheetUiState> = uiState.asStateFlow()


    /**
     * Publishes Ready from the cached provider set at once, without waiting for a pending load.
     */
    fun onSheetShown() {
        uiState.value = PaymentsBottomSheetUiState.Ready(selectedProviders)

        viewModelScope.launch {
            preferencesRepository.getBoolean("has_mobile_pay_been_launched", true)
        }
    }

    /**
     * Publishes Ready whatever the current state is, replacing any launch or loading state when
     * the provider types arrive.
     */
    fun loadAvailableProviders() {
        viewModelScope.launch {
            selectedProviders = getAvailablePaymentProviderTypes.loadProviderTypes()
            uiState.value = PaymentsBottomSheetUiState.Ready(selectedProviders)
        }
    }

    /**
     * Example: Ready with MOBILEPAY goes to Loading, then MobilePayLaunched(url) or
     * DismissedWithError; Ready with only EVDEDOR_PLUS, or any non-Ready state, only logs a
     * warning.
     */
    fun onMobilePayClicked() {
        val currentState = uiState.value

        // Guard clause: Only proceed if we are ready and support MobilePay
        if (currentState is PaymentsBottomSheetUiState.Ready &&
            currentState.availablePaymentProviders.contains(PaymentProviderType.MOBILEPAY)
        ) {
            uiState.value = PaymentsBottomSheetUiState.Loading

            viewModelScope.launch {
                mobilePayRepository.fetch()
                    .onSuccess { url ->
                        if (url.isNotBlank()) {
                            uiState.value = PaymentsBottomSheetUiState.MobilePayLaunched(url)
                        } else {
                            uiState.value = PaymentsBottomSheetUiState.DismissedWithError(
                                IllegalStateException("mobilePayUrl is empty")
                            )
                        }
                    }
                    .onFailure { error ->
                        uiState.value = PaymentsBottomSheetUiState.DismissedWithError(error)
                    }
            }
        } else {
            Timber.w("can't execute onMobilePayClicked() while state is ${uiState.value}")
        }
    }

    /**
     * Result codes other than RESULT_OK and RESULT_CANCELED match no branch and leave the state
     * unchanged.
     */
    fun onMobilePayResult(result: ActivityResult) {
        Timber.d("Mobile pay bottom sheet result code: ${result.resultCode}")
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.d("MobilePay payment method created")
                uiState.value = PaymentsBottomSheetUiState.Completed
            }

            Activity.RESULT_CANCELED ->
                uiState.value = PaymentsBottomSheetUiState.DismissedWithError(
                    error = IllegalStateException("MobilePayCancelled")
                )
        }
    }

    /**
     * Besides showing a spinner, Loading makes both click guards refuse until another state is
     * set.
     */
    fun showLoading() {
        uiState.value = PaymentsBottomSheetUiState.Loading
    }

    fun onSdkEvent(eventType: SDKEventMessage) {
        when (val event = eventType.event) {
            SDKEvent.Accept -> {
                // Both data and payment_method may be null; either one leads to the "absent" error
                // below.
                val paymentMethodId = eventType.data?.payment_method
                Timber.i("New Evdedor payment_method_id: $paymentMethodId")
                paymentMethodId?.let {
                    finalizeEvdedorPayment(it)
                } ?: run {
                    uiState.value = PaymentsBottomSheetUiState.DismissedWithError(
                        IllegalStateException("paymentMethodId is absent")
                    )
                }
            }

            // Cancel and Close both count as a user cancel and map to Canceled rather than an
            // error.
            SDKEvent.Cancel,
            SDKEvent.Close -> {
                uiState.value = PaymentsBottomSheetUiState.Canceled
            }

            SDKEvent.Error -> {
                // When data or error is null, toString on the nullable value yields the text
                // "null" inside the message.
                val message = eventType.data?.error.toString()
                uiState.value = PaymentsBottomSheetUiState.DismissedWithError(
                    IllegalStateException("BillwekPlus error $message")
                )
            }
            else -> return
        }
    }

    /**
     * Same guard pattern as onMobilePayClicked, but it checks EVDEDOR_PLUS and launches with the
     * fetched session.
     */
    fun onEvdedorClicked() {
        val currentState = uiState.value

        // Guard clause: Only proceed if we are ready and support Evdedor
        if (currentState is PaymentsBottomSheetUiState.Ready &&
            currentState.availablePaymentProviders.contains(PaymentProviderType.EVDEDOR_PLUS)
        ) {
            // Leaving Ready here blocks repeated Evdedor and MobilePay taps until this fetch
            // settles.
            uiState.value = PaymentsBottomSheetUiState.Loading

            viewModelScope.launch {
                evdedorPlusRepository.fetch()
                    .onSuccess { session ->
                        uiState.value =
                            PaymentsBottomSheetUiState.EvdedorPlusLaunched(evdedorPlusSession = session)
                    }
                    .onFailure { error ->
                        uiState.value = PaymentsBottomSheetUiState.DismissedWithError(error)
                    }
            }
        } else {
            Timber.w("can't execute onEvdedorClicked() while state is ${uiState.value}")
        }
    }

    companion object {
        /**
         * Preference key read by loadPaymentProfileId.
         */
        const val PAYMENT_PROFILE_ID_TAG = "payment_profile_id_tag"
    }
}
