/*
 * Drives a screen that lists payment profiles and their payment methods. It fetches the profiles,
 * runs a status check on them, and publishes a list of UI models along with banner, error, loading
 * and navigation signals. A load runs loadPaymentProfiles, then updateUiModels, which sets the
 * banner, builds a model around the active profile id and maps it with click callbacks that point
 * back into this class. Adding a method takes several steps: addDraftPaymentMethod stores a draft
 * and navigates, createPaymentMethod reads that draft back once a community is chosen, and
 * onPaymentCreationResult removes it and reloads when creation completes.
 */
package com.zalririx.androidkit.payment.profiles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import bb.PaymentProfilesListener
import app.payment6.PaymentProfilesMapper

import cb.SetActivePaymentProfile

import cg.GenericError

import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import com.zalririx.androidkit.payment.profiles.model.PaymentProfilesModel
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.model.ErrorUiModel
import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.model.ReportMessageBannerUiModel

import bc.PaymentMethodsRepository
import db.GetPaymentMethodCreationReport
import fg.ErrorException
import fg.ErrorMapper
import hg.MissingDraftPaymentMethodError
import hg.ProfileInvalidReport
import com.zalririx.common.ui.model.Visibility
import nd.PaymentProfileStatus
import of.PaymentProfilesRepository
import timber.log.Timber
import sa.NavigationEvent
import ta.PaymentCreationResult
import livedata.SingleLiveEvent
import wa.CreateDraftPaymentMethod
import wa.GetDraftPaymentMethod
import wa.RemoveDraftPaymentMethod
import banner.ReportBannerMapper
import ya.PaymentMethodUiModelMapper
import ya.PaymentProfileUiModelMapper
import zd.GetPaymentProfileCheckInStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Implements PaymentProfilesListener, and init passes this same instance to the mapper, so profile
 * selection arrives through onPaymentProfileSelected.
 */
internal class PaymentProfilesViewModel(
    private val paymentProfilesRepository: PaymentProfilesRepository,
    private val getPaymentProfileProfileCheckInStatus: GetPaymentProfileCheckInStatus,
    private val setActivePaymentProfile: SetActivePaymentProfile,
    private val reportBannerMapper: ReportBannerMapper,
    private val paymentProfilesMapper: PaymentProfilesMapper,
    private val getPaymentMethodCreationReport: GetPaymentMethodCreationReport,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val createDraftPaymentMethod: CreateDraftPaymentMethod,
    private val getDraftPaymentMethod: GetDraftPaymentMethod,
    private val removeDraftPaymentMethod: RemoveDraftPaymentMethod,
    private val paymentMethodUiModelMapper: PaymentMethodUiModelMapper,
    private val paymentProfileUiModelMapper: PaymentProfileUiModelMapper
) : ViewModel(), PaymentProfilesListener {

    val navigationEvents = SingleLiveEvent<NavigationEvent>()
    /**
     * Starts empty, so collectors see an empty list until the first successful load. Only
     * updateUiModels writes to it.
     */
    private val uiModelState = MutableStateFlow<List<Any>>(emptyList())
    val uiModelFlow = uiModelState.asStateFlow()
    val bannerLiveData = MutableLiveData<ReportMessageBannerUiModel>()
    val errorLiveData = MutableLiveData<ErrorUiModel>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * In the code here, this flag is only ever set to false, and only after a successful load.
     */
    val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * The listener is registered before the first load starts, and that load begins as soon as the
     * ViewModel is constructed.
     */
    init {
        paymentProfilesMapper.addListener(this)
        loadPaymentProfiles()
    }

    private suspend fun updateUiModels(paymentProfiles: List<PaymentProfile>) {
        // Validity is computed once here because both the banner and the model's isValid flag
        // depend on it.
        val arePaymentProfilesValid = checkProfileValidity()
        if (!arePaymentProfilesValid) {
            bannerLiveData.value = reportBannerMapper.map(ProfileInvalidReport())
        } else {
            bannerLiveData.value = ReportMessageBannerUiModel(
                visibility = Visibility.GONE,
                messageBannerUiModel = MessageBannerUiModel.Empty
            )
        }

        val model = buildPaymentProfilesModel(
            paymentProfiles = paymentProfiles,
            arePaymentProfilesValid = arePaymentProfilesValid
        )

        // A null model means the active profile could not be fetched. In that case nothing is
        // emitted and collectors keep the previous list.
        if (model == null) {
            errorLiveData.value = GenericError()
            return
        }

        // The method references route clicks on mapped items back to addDraftPaymentMethod and
        // onPaymentMethodClicked.
        val uiModels = paymentProfilesMapper.map(
            model = model,
            addPaymentMethodClickListener = ::addDraftPaymentMethod,
            paymentMethodClickListener = ::onPaymentMethodClicked
        )

        Timber.i("paymentProfiles uiModels: $uiModels")

        // StateFlow does not re-deliver a list that is equal to its current value.
        uiModelState.emit(uiModels)
    }

    /**
     * Only ErrorException is caught and shown as an error. After the block returns or throws that
     * exception, the loading flag is cleared.
     */
    private fun launchWithLoading(block: suspend CoroutineScope.() -> Unit) {
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                block()
            } catch (e: ErrorException) {
                errorLiveData.value = e.error
            }
            loadingLiveData.value = false
        }
    }

    /**
     * Returns the Job, so a caller such as onPaymentProfileSelected can wait for the reload to
     * finish.
     */
    private fun loadPaymentProfiles() = viewModelScope.launch {
        loadingLiveData.value = true
        paymentProfilesRepository.getPaymentProfiles()
            .doOnSuccess { paymentProfiles ->
                updateUiModels(paymentProfiles.filter { !it.isHidden })
                pendingLiveData.value = false
            }
            .doOnFailure { e ->
                Timber.e(e, "getPaymentProfiles failure")
                // On failure, the UI models shown before stay in place and pendingLiveData is left
                // unchanged.
                errorLiveData.value = ErrorMapper.map(e)
            }
        // Runs after whichever of the two branches ran.
        loadingLiveData.value = false
    }

    private suspend fun checkProfileValidity(): Boolean {
        val status = getPaymentProfileProfileCheckInStatus(sid = null)
        // Three statuses count as valid, including a region mismatch and a payment method missing
        // from the active profile. Any other status triggers the ProfileInvalidReport banner.
        return status == PaymentProfileStatus.OK ||
            status == PaymentProfileStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION ||
            status == PaymentProfileStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE
    }

    private suspend fun buildPaymentProfilesModel(
        paymentProfiles: List<PaymentProfile>,
        arePaymentProfilesValid: Boolean
    ): PaymentProfilesModel? {
        // The model cannot be built without the active profile, because that profile's id marks
        // which entry is active.
        val paymentProfilesResult = paymentProfilesRepository.getActivePaymentProfile()
            .doOnSuccess {
                Timber.i("Active payment provider id: ${it.id.serialize()}")
            }
            .doOnFailure { e ->
                Timber.e(e, "Unable to create PaymentProfilesModel")
            }

        return paymentProfilesResult.getOrNull()?.let {
            PaymentProfilesModel(
                activePaymentProfileId = it.id,
                paymentProfiles = paymentProfiles,
                isValid = arePaymentProfilesValid
            )
        }
    }

    fun createPaymentMethod(communityId: String?, isCommunitySelected: Boolean) {
        // The flag is cleared first, so every early return below leaves loading off.
        loadingLiveData.value = false
        // When no community is selected, the method returns quietly without reporting an error.
        if (!isCommunitySelected) return
        val draftPaymentMethod = getDraftPaymentMethod().getOrNull()
        // The draft is checked before the community id. If both are missing, the user sees
        // MissingDraftPaymentMethodError rather than GenericError.
        if (draftPaymentMethod == null) {
            errorLiveData.value = MissingDraftPaymentMethodError()
            return
        }
        communityId?.run {
            val paymentMethodCreationInfo = PaymentMethodCreationInfo(
                communityId = this,
                draftPaymentMethod = draftPaymentMethod,
                context = null
            )
            navigationEvents.value = NavigationEvent.CreatePaymentMethod(paymentMethodCreationInfo)
        } ?: run {
            errorLiveData.value = GenericError()
        }
    }

    fun onPaymentCreationResult(paymentCreationResult: PaymentCreationResult) {
        when (paymentCreationResult) {
            PaymentCreationResult.COMPLETED -> {
                // The draft is removed before the reload, and loadPaymentProfiles manages the
                // loading flag itself.
                removeDraftPaymentMethod()
                loadPaymentProfiles()
            }

            PaymentCreationResult.ERROR -> {
                loadingLiveData.value = false
                errorLiveData.value = getPaymentMethodCreationReport.createError()
            }

            PaymentCreationResult.CANCELED -> {
                loadingLiveData.value = false
                Timber.d(paymentCreationResult.toString())
            }

            else -> {
                //no-op
            }
        }
    }

    fun onPaymentMethodClicked(paymentMethod: PaymentMethod, paymentProfile: PaymentProfile) {
        val paymentMethodUiModel = paymentMethodUiModelMapper.map(paymentMethod)
        val paymentProfileUiModel = paymentProfileUiModelMapper.map(paymentProfile)

        Timber.i("Navigate to payment method details: $paymentMethodUiModel, $paymentProfileUiModel")
        navigationEvents.value = NavigationEvent.PaymentMethodDetails(
            paymentMethodUiModel,
            paymentProfileUiModel
        )
    }

    fun onValidationResult(result: Pair<Boolean, Boolean>) {
        // The two values are checked in order. For example, (true, x) reloads, (false, true) shows
        // the repository's error report, and (false, false) does nothing.
        val (isValid, currentPaymentProfileValid) = result
        when {
            isValid -> loadPaymentProfiles()
            currentPaymentProfileValid -> {
                errorLiveData.value = paymentMethodsRepository.getErrorReport().createError()
            }

            else -> {}
        }
    }

    fun reload() {
        loadPaymentProfiles()
    }

    fun addDraftPaymentMethod(draftPaymentMethod: DraftPaymentMethod) {
        loadingLiveData.value = true
        // The result is only logged. Navigation fires whatever the result is, and the loading flag
        // set above stays on until createPaymentMethod or onPaymentCreationResult clears it.
        val result = createDraftPaymentMethod(draftPaymentMethod = draftPaymentMethod)
        Timber.i("addDraftPaymentMethod result: $result, draftPaymentMethod: $draftPaymentMethod")
        navigationEvents.value = NavigationEvent.DraftPaymentMethodAdded
    }

    override fun onPaymentProfileSelected(paymentProfile: PaymentProfile) {
        // loadPaymentProfiles starts its own coroutine and manages the loading flag itself; this
        // block waits for the reload to finish.
        launchWithLoading {
            // If this throws ErrorException, the reload below is skipped and launchWithLoading
            // shows the error.
            setActivePaymentProfile.invoke(paymentProfile)
            loadPaymentProfiles().join()
        }
    }
}
