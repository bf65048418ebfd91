/*
 * Holds the phone-number screen's state in one state flow and moves it between editing, loading,
 * error and navigate-to-PIN states. Edits and country picks rebuild an editing state whose
 * continue flag comes from the validator and whose country is resolved from the number, falling
 * back to the default country. Resending reads the number from whatever state is current, emits
 * loading, calls the remote service, then emits either navigation carrying the returned value or
 * an error.
 */
package dalterio

import app.remote.RemoteQueryService as PhoneNumberVerificationRepository
import app.phone.PhoneNumberValidator
import timber.log.Timber
import com.zalririx.common.domain.model.Country
import com.zalririx.login.R
import com.zalririx.login.ui.model.DalteRioVerificationUiState
import country.DefaultCountrySelector
import country.PhoneCountryResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class DalteRioViewModel(
    private val phoneNumberVerificationRepository: PhoneNumberVerificationRepository,
    private val isPhoneNumberValid: PhoneNumberValidator,
    private val getCountryFromPhoneNumber: PhoneCountryResolver,
    private val getDefaultCountry: DefaultCountrySelector
) : ViewModel() {

    /**
     * Read once at construction and used only for the initial state; later fallbacks ask the
     * selector again.
     */
    private val defaultCountry = getDefaultCountry.getDefaultCountry()

    private val mutableUiState = MutableStateFlow<DalteRioVerificationUiState>(
        value = DalteRioVerificationUiState.Data(
            phoneNumber = defaultCountry.phoneCode?.value ?: "",
            selectedCountry = defaultCountry
        )
    )

    val uiState = mutableUiState.asStateFlow()

    /**
     * Shows the same connectivity message whatever the throwable is, keeping the number and
     * country of the state it replaces.
     */
    private fun setErrorState(throwable: Throwable) {
        val errorMessage = R.string.ConnectivityError
        mutableUiState.update { state ->
            DalteRioVerificationUiState.Error(
                phoneNumber = state.phoneNumber,
                selectedCountry = state.selectedCountry,
                throwable = throwable,
                errorMessage = errorMessage
            )
        }
    }

    /**
     * The country is resolved before loading is emitted, so the loading and navigation states
     * carry the same country; an unresolved number falls back to the default country.
     */
    private suspend fun requestVerificationCode(phoneNumber: String) {
        val country = getCountryFromPhoneNumber.resolveCountry(phoneNumber)

        mutableUiState.emit(
            DalteRioVerificationUiState.Loading(
                phoneNumber = phoneNumber,
                selectedCountry = country ?: getDefaultCountry.getDefaultCountry()
            )
        )

        val result = phoneNumberVerificationRepository.fetchItems(phoneNumber)
        result.onSuccess { candidateInfo ->
            mutableUiState.emit(
                DalteRioVerificationUiState.NavigateToPinCode(
                    phoneNumber = phoneNumber,
                    tokenTemplate = candidateInfo,
                    selectedCountry = country ?: getDefaultCountry.getDefaultCountry()
                )
            )
        }

        // A failed result skips the onSuccess block above and lands here, so after loading exactly
        // one of navigation or error is emitted.
        result.exceptionOrNull()?.let { throwable ->
            Timber.e(throwable, "Notification phone number verification failure")
            setErrorState(throwable)
        }
    }

    fun resendVerificationCode() {
        viewModelScope.launch {
            // Every state carries the number, so resending works from any state, including Error.
            val phoneNumber = mutableUiState.value.phoneNumber
            requestVerificationCode(phoneNumber)
        }
    }

    fun selectCountry(country: Country?) {
        if (country == null) return

        // Countries are compared by flag emoji: a different one replaces the typed number with
        // that country's phone code and revalidates it, while the same flag leaves the current
        // state, of any kind, untouched.
        mutableUiState.update { state ->
            if (state.selectedCountry.flagEmoji != country.flagEmoji) {
                val phoneNumber = country.phoneCode?.value ?: ""
                DalteRioVerificationUiState.Data(
                    phoneNumber = phoneNumber,
                    isContinueEnabled = isPhoneNumberValid.isValidPhoneNumber(phoneNumber),
                    selectedCountry = country
                )
            } else {
                state
            }
        }
    }

    fun submitCurrentPhoneNumber() {
        // Re-running the update on the current number turns any state back into editing data with
        // a fresh continue flag and country; no code is requested here.
        val phoneNumber = mutableUiState.value.phoneNumber

        updatePhoneNumber(phoneNumber)
    }

    fun resetState() {
        // Drops loading, error or navigation details but keeps the number, continue flag and
        // country.
        mutableUiState.update { state ->
            DalteRioVerificationUiState.Data(
                phoneNumber = state.phoneNumber,
                isContinueEnabled = state.isContinueEnabled,
                selectedCountry = state.selectedCountry
            )
        }
    }

    fun updatePhoneNumber(newPhoneNumber: String) {
        viewModelScope.launch {
            // A number the resolver cannot match still yields editing data, with the default
            // country and the validator's verdict on the continue button.
            val country = getCountryFromPhoneNumber.resolveCountry(newPhoneNumber)

            mutableUiState.emit(
                DalteRioVerificationUiState.Data(
                    phoneNumber = newPhoneNumber,
                    isContinueEnabled = isPhoneNumberValid.isValidPhoneNumber(newPhoneNumber),
                    selectedCountry = country ?: getDefaultCountry.getDefaultCountry()
                )
            )
        }
    }
}
