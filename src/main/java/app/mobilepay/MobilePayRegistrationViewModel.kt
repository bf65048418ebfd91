/*
 * Finishes a MobilePay registration. completeRegistration reads the stored payment profile id and
 * alias from preferences, sends them through RemoteClient and publishes the outcome on state,
 * which starts as Loading. Whether the request succeeds or fails, the stored id and alias are then
 * removed. On success the next step is payments when the login stage is DONE and registration
 * otherwise. Missing values or a failed request become an Error state.
 */
package app.mobilepay

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.RemoteClient
import app.datastore.PreferencesRepository
import app.login.LoginStageRepository
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.common.domain.model.PaymentProfileId
import com.zalririx.payment.data.mobilepay.model.CreateMobilePayPaymentMethodResponse
import com.zalririx.payment.ui.model.MobilePayCallbackRelayState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MobilePayRegistrationViewModel(
    private val repository: RemoteClient,
    private val preferencesRepository: PreferencesRepository,
    private val loginFlow: LoginStageRepository
) : ViewModel() {

    /**
     * Starts as Loading and is changed only by completeRegistration; collectors read it through
     * the read-only state.
     */
    private val mutableState: MutableStateFlow<MobilePayCallbackRelayState> = MutableStateFlow(
        MobilePayCallbackRelayState.Loading
    )

    val state: StateFlow<MobilePayCallbackRelayState> = mutableState.asStateFlow()

    private fun checkMobilePayLaunched() {
        // Starts its own coroutine, so callers, completeRegistration included, do not wait for the
        // flag removal to finish.
        viewModelScope.launch {
            preferencesRepository.removeBoolean("has_mobile_pay_been_launched")
        }
    }

    /**
     * Deletes both stored keys and then clears the launched flag; after this, a later
     * completeRegistration finds both values missing and emits Error unless they are stored again.
     */
    private suspend fun loadPaymentProfileAndAlias() {
        preferencesRepository.remove("payment_profile_id_tag")
        preferencesRepository.remove("mobile_pay_alias_tag")

        checkMobilePayLaunched()
    }

    private suspend fun getMobilePayAlias(): String? {
        // An empty stored string, which is also the default when the key is absent, becomes null,
        // and so does a failed read.
        val mobilePayAlias = preferencesRepository.getString("mobile_pay_alias_tag", "").getOrNull()?.ifEmpty { null }
        Timber.d("Got MobilePayAlias: $mobilePayAlias")
        return mobilePayAlias
    }

    private suspend fun getPaymentProfileId(): PaymentProfileId? {
        val paymentProfileId = preferencesRepository.getString("payment_profile_id_tag", "").getOrNull()?.ifEmpty { null }
        Timber.d("Got Payment Profile ID $paymentProfileId")
        return paymentProfileId?.let { PaymentProfileId(it) }
    }

    private fun describeNullness(theObject: Any?, objectName: String): String {
        return if (theObject == null) {
            "$objectName is null"
        } else {
            "$objectName is NOT null"
        }
    }

    fun isLoginDone(): Boolean {
        return loginFlow.getStage() == LoginStage.DONE
    }

    fun completeRegistration() {
        viewModelScope.launch {
            checkMobilePayLaunched()

            val paymentProfileId: PaymentProfileId? = getPaymentProfileId()
            val mobilePayAlias: String? = getMobilePayAlias()
            Timber.d("Using payment profile id: $paymentProfileId and mobile pay alias: ${mobilePayAlias}")

            // If either value is missing, the flow stops before any request is sent; the message
            // says which one is null, e.g. "paymentProfileId is NOT null mobilePayAlias is null".
            if (paymentProfileId == null || mobilePayAlias == null) {
                val paymentProfileIdNullness = describeNullness(paymentProfileId, "paymentProfileId")
                val aliasNullness = describeNullness(mobilePayAlias, "mobilePayAlias")

                val error = IllegalStateException("Cannot complete Mobile Pay registration! $paymentProfileIdNullness $aliasNullness")
                Timber.e(error)
                mutableState.emit(
                    MobilePayCallbackRelayState.Error(error)
                )
                return@launch
            }

            val mobilePayRegistrationResult = repository.sendRequest(
                paymentProfileId.value,
                mobilePayAlias
            )

            if (mobilePayRegistrationResult.isSuccess) {
                val data: CreateMobilePayPaymentMethodResponse? = mobilePayRegistrationResult.getOrNull()
                // We have successfully sent the registration with MobilePay!
                this@MobilePayRegistrationViewModel.loadPaymentProfileAndAlias()

                // The route depends on the login stage at the moment of success, which is read
                // after the stored values were cleared.
                val state = when {
                    this@MobilePayRegistrationViewModel.isLoginDone() -> MobilePayCallbackRelayState.SuccessGoToPayments
                    else -> MobilePayCallbackRelayState.SuccessGoToRegistration
                }

                mutableState.emit(state)
            } else if (mobilePayRegistrationResult.isFailure) {
                val error: Throwable? = mobilePayRegistrationResult.exceptionOrNull()
                // A failed Result always carries an exception, so this block runs on every failure
                // and clears the stored values just as on success.
                error?.let {
                    this@MobilePayRegistrationViewModel.loadPaymentProfileAndAlias()
                    Timber.e(error, "Cannot complete Mobile Pay registration!")

                    mutableState.emit(
                        MobilePayCallbackRelayState.Error(error)
                    )
                }
            }
        }
    }
}
