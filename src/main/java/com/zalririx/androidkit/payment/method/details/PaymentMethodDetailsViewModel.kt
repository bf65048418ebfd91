/*
 * Shows the details of one payment method for one payment profile and lets the user update or add
 * that method on the profile. setPaymentMethod must run first: it stores the method id and profile
 * and publishes the details model. Until then both fetch methods do nothing. Each fetch launches a
 * repository call. Success emits ResultNavigation(dataChanged = true) on uiState. Failure goes
 * through handleError, which logs, reports and shows the error.
 */
package com.zalririx.androidkit.payment.method.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsNavigation.CloseNavigation
import com.zalririx.androidkit.payment.method.details.PaymentMethodDetailsNavigation.ResultNavigation
import com.zalririx.androidkit.payment.method.details.model.PaymentMethodDetailsUiModel
import com.zalririx.androidkit.payment.method.model.PaymentMethodUiModel
import com.zalririx.androidkit.payment.method.model.PaymentProfileUiModel
import com.zalririx.common.domain.model.PaymentProfile
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import app.payment5.PaymentMethodDetailsMapper
import app.payment5.PaymentMethodMapper
import app.payment5.PaymentProfileMapper
import app.payment.PaymentMethodCreateView
import app.repository.PaymentRepository
import payment.PaymentMethodValidator2

class PaymentMethodDetailsViewModel(
    private val detailsMapper: PaymentMethodDetailsMapper,
    private val profilesRepository: PaymentRepository,
    private val methodsRepository: PaymentMethodCreateView,
    private val profileValidator: PaymentMethodValidator2,
    private val methodUiModelMapper: PaymentMethodMapper,
    private val profileUiModelMapper : PaymentProfileMapper,
) : ViewModel() {
    /**
     * Both are set only by setPaymentMethod and stay null before it runs, so the fetch methods
     * skip their request.
     */
    private var methodId: String? = null
    private var profile: PaymentProfile? = null
    val methodDetails = MutableLiveData<PaymentMethodDetailsUiModel>()
    val uiState = SingleLiveEvent<PaymentMethodDetailsNavigation>()
    val completionEvent = SingleLiveEvent<ResultNavigation>()
    // The failure that the screen's binding shows in its snackbar.
    val errorMessage = MutableLiveData<ErrorMessage?>()

    /**
     * Shared failure path for both fetches: it logs, passes a ConversionException to
     * methodsRepository, shows the domain error in the snackbar and emits a hasErrors result.
     */
    private fun handleError(e: Throwable) {
        Timber.e(e, "Payment operation failure")
        methodsRepository.updateException(ConversionException(e.toDomainError()))
        errorMessage.value = e.toDomainError()
        uiState.value = ResultNavigation(hasErrors = true)
    }

    /**
     * Runs only after a repository call succeeds and emits the dataChanged result.
     */
    private fun showLoading() {
        uiState.value = ResultNavigation(dataChanged = true)
    }

    fun clearMessage() {
        uiState.value = CloseNavigation
    }

    fun fetchPaymentProfile() {
        // Copying the fields to locals lets the null check smart-cast, and the coroutine uses the
        // values read now even if setPaymentMethod runs again before it resumes.
        val currentMethodId = methodId
        val profileId = profile?.id
        if (currentMethodId != null && profileId != null) {
            viewModelScope.launch {

                val result = profilesRepository.updatePaymentMethod(profileId.value, currentMethodId)
                // A Result is either success or failure, so exactly one of showLoading and
                // handleError runs for each call.
                if (result.isSuccess) {
                    showLoading()
                }

                result.exceptionOrNull()?.let {
                    handleError(it)
                }
            }
        }
    }

    fun fetchPaymentProfiles() {
        val currentMethodId = methodId
        val currentProfile = profile
        if (currentMethodId != null && currentProfile != null) {
            viewModelScope.launch {
                // Same flow as fetchPaymentProfile, but it calls addPaymentMethod instead of
                // updatePaymentMethod.
                val result = profilesRepository.addPaymentMethod(currentProfile.id.value, currentMethodId)

                if (result.isSuccess) {
                    showLoading()
                }

                result.exceptionOrNull()?.let {
                    handleError(it)
                }
            }
        }
    }

    /**
     * Maps both UI models to domain objects and keeps them for the later fetch calls.
     */
    fun setPaymentMethod(paymentMethodUiModel: PaymentMethodUiModel, paymentProfileUiModel: PaymentProfileUiModel) {
        val method = methodUiModelMapper.toDomain(paymentMethodUiModel)
        val paymentProfile = profileUiModelMapper.toDomain(paymentProfileUiModel)
        methodId = method.id.value
        profile = paymentProfile
        // Pairs the method with the validator's eligibility verdict for this profile, and
        // detailsMapper turns that pair into the screen's model.
        val domain = Pair(method, profileValidator.checkPaymentMethodEligibilityFor(method, paymentProfile))
        val model = detailsMapper.toUiModel(domain)
        methodDetails.value = model
    }

}
