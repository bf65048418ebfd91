/*
 * Runs the creation of a payment method for one community and reports every outcome as a one-shot
 * CreatePaymentMethodResult event on result. createPaymentMethod resolves the owning profile,
 * fetches the community, submits the alias request and picks a payment helper; ready helpers then
 * pass a WebView check before their request is emitted. handleState turns states reported by the
 * flow into outcomes, and a Completed state is first submitted before COMPLETED is emitted.
 * communityId and profileId are written by createPaymentMethod and read later by
 * saveCompletedMethod, so they stay null unless createPaymentMethod has run first.
 */
package com.zalririx.androidkit.payment.method.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import banner.NoWebViewAlertMapper
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodResult.IntentResult
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodResult.MessageAlertResult
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodResult.PaymentServiceRequestResult
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodResult.ResultOutcome
import com.zalririx.androidkit.payment.method.create.model.PaymentProfileDraftUiModel
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import app.repository.CommunityRepository
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import app.datastore.PreferencesRepository
import app.solneno.GenericNotFoundDialog
import app.errors2.ConversionException
import app.hilt.WebViewViewModel
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import domain.paymentmethod.PaymentMethodSubmitter
import domain.paymentmethod.PaymentProfileResolver
import app.payment.helper.PaymentHelper
import app.payment.creation.PaymentServiceProvider
import app.payment.PaymentMethodCreateView
import app.links.utm.WebViewChecker

class CreatePaymentMethodViewModel(
    private val getPaymentMethodOwnedProfile: PaymentProfileResolver,
    private val canOpenWebContent: WebViewChecker,
    private val communitiesRepository: CommunityRepository,
    private val paymentMethodsRepository: PaymentMethodCreateView,
    private val noWebViewAvailableMapper: NoWebViewAlertMapper,
    private val paymentServiceProvider: PaymentServiceProvider,
    private val onPaymentMethodCreated: PaymentMethodSubmitter,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val resultLiveData = SingleLiveEvent<CreatePaymentMethodResult>()
    val result: SingleLiveEvent<CreatePaymentMethodResult>
        get() = resultLiveData
    /**
     * Both stay null until createPaymentMethod sets them and are passed to submit unchanged, nulls
     * included.
     */
    private var communityId: String? = null
    private var profileId: String? = null

    /**
     * Every failure path converges here, so any caught error ends the flow with an ERROR outcome
     * rather than leaving the screen waiting.
     */
    private fun handleException(e: Throwable) {
        Timber.e(e, "handleException error")
        resultLiveData.value = ResultOutcome(CreationResult.ERROR)
    }

    /**
     * Checks that Android WebView is available before dispatching
     * the payment method creation request.
     */
    private fun routeCreationRequest(
        paymentService: PaymentHelper,
        request: PaymentMethodCreationRequest
    ) {
        // This check is only reached for services whose isReady is true.
        if (!canOpenWebContent.isWebViewAvailable()) {
            // The mapper takes no real input, so the alert content depends only on the mapper
            // itself.
            val alert = noWebViewAvailableMapper.createNoWebViewAlert(Unit)
            resultLiveData.value = MessageAlertResult(alert)
        } else {
            resultLiveData.value = PaymentServiceRequestResult(paymentService, request)
        }
    }

    /**
     * Only ConversionException is caught here; COMPLETED is emitted only after submit returns
     * normally.
     */
    private fun saveCompletedMethod(state: CreatePaymentMethodState.Completed) {
        viewModelScope.launch {
            try {
                onPaymentMethodCreated.submit(communityId, profileId, state.aliasPaymentMethod)
                resultLiveData.value = ResultOutcome(CreationResult.COMPLETED)
            } catch (e: ConversionException) {
                handleException(e)
            }
        }
    }

    /**
     * Create payment method with corresponding payment providers for the
     * community requested
     *
     * @param communityId community ID
     * @param draft payment profile draft
     */
    fun createPaymentMethod(communityId: String?, draft: PaymentProfileDraftUiModel?) {
        // Stored before the coroutine starts, so the id is kept even if every later step fails.
        this.communityId = communityId
        viewModelScope.launch {
            try {
                val profile = getPaymentMethodOwnedProfile.resolveProfile(draft)
                // profileId is set before the community fetch, so it keeps the resolved id even
                // when a later step throws.
                profileId = profile.id.value
                // A null communityId makes requireNotNull throw here, which the catch below turns
                // into an ERROR outcome.
                val community = communitiesRepository.fetchCommunity(requireNotNull(communityId)).getOrThrow()
                // Written before submitAlias, so the profile id is persisted even if the request
                // cannot be built.
                preferencesRepository.putString("payment_profile_id_tag", profile.id.value)
                val request = paymentMethodsRepository.submitAlias(
                    community.paymentProviders,
                    profile.id.value,
                    communityId ?: throw ConversionException(GenericNotFoundDialog())
                )
                val paymentService = paymentServiceProvider.helperForRequest(request)
                // Only ready helpers go through the WebView check; a helper that is not ready is
                // emitted with its request directly, without that check.
                if (paymentService.isReady) {
                    routeCreationRequest(paymentService, request)
                } else {
                    result.value = PaymentServiceRequestResult(paymentService, request)
                }
            } catch (e: Throwable) {
                Timber.e(e, "createPaymentMethod failure")
                handleException(e)
            }
        }
    }

    /**
     * Completed, Error and Canceled each end in an outcome event (Completed only after its
     * coroutine finishes); Other emits nothing.
     */
    fun handleState(state: CreatePaymentMethodState) {
        when (state) {
            is CreatePaymentMethodState.Completed -> saveCompletedMethod(state)
            is CreatePaymentMethodState.Error -> {
                Timber.w("An error occurred while creating a payment method: $state")
                // The repository is told about the error before the ERROR outcome is emitted.
                paymentMethodsRepository.showError(state)
                resultLiveData.value = ResultOutcome(CreationResult.ERROR)
            }

            // Canceled is matched by equality rather than by type, as it is a single value.
            CreatePaymentMethodState.Canceled -> {
                resultLiveData.value = ResultOutcome(CreationResult.CANCELED)
            }

            is CreatePaymentMethodState.Other -> {
                // Other states are only logged and leave the flow running.
                Timber.i(state.toString())
            }
        }
    }

    /**
     * Handles the case where MobilePay is not installed
     */
    fun onMobilePayNotInstalled() {
        // Routed through handleState, so it takes the Error path and ends with an ERROR outcome.
        handleState(CreatePaymentMethodState.Error.MobilePayNotInstalled)
    }

    /**
     * Emits the help intent that can be used to open another activity
     */
    fun onOpenIntent() {
        // Emits the help intent as an IntentResult, leaving it to the observer to open it.
        val intent = WebViewViewModel.getHelpIntent()
        resultLiveData.value = IntentResult(intent)
    }

    /**
     * Invoked each time user cancels the payment method creation process
     */
    fun onCancel() {
        // Gives the same CANCELED outcome as a Canceled state passed to handleState.
        resultLiveData.value = ResultOutcome(CreationResult.CANCELED)
    }
}
