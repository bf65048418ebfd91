/*
 * Backs the payment profiles screen. It loads profiles through the repository, drops delegate
 * profiles and checks the active profile's eligibility. The result becomes list items published in
 * a StateFlow, while banners, errors, loading and navigation go out through LiveData fields. Every
 * reload goes through launchLoading, which raises loadingState around a viewModelScope coroutine
 * and turns a ConversionException into an error event. Rows built by the mapper call back into
 * addDraftPaymentMethod and onPaymentMethodClicked, and into injectPaymentProfile through the
 * listener set in init.
 */
package app.payment.list

import livedata.SingleLiveEvent
import timber.log.Timber
import app.checkin.PaymentEligibilityStatus
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.solneno.PaymentMethodAddedDialog
import app.payment.PaymentMethodCreateView
import app.payment.usecase.ActivePaymentProfileUseCase
import app.payment.usecase.PaymentMethodCreationInteractor
import app.list.adapter.ListItemModel as ListUiModel
import app.payment5.PaymentMethodMapper
import app.payment5.PaymentProfileMapper
import app.payment6.PaymentProfileInjector
import app.payment6.PaymentProfilesMapper
import app.payment7.PaymentErrorMapper
import app.payment8.PaymentProfileChecker
import app.repository.PaymentRepository
import banner.ReportBannerMapper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import com.zalririx.androidkit.payment.profiles.model.PaymentProfilesModel
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.model.ReportMessageBannerUiModel
import com.zalririx.common.ui.model.MessageBannerUiModel
import com.zalririx.common.ui.model.Visibility
import domain.paymentmethod.PaymentMethodCreator
import domain.paymentmethod.PaymentMethodLoader
import domain.paymentmethod.PaymentMethodsSyncer
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import payment.mobilepay.NavigationEvent
import payment3.NoDraftPaymentMethodError
import payment3.PaymentProfileIncompatibleError

/**
 * Implements PaymentProfileInjector so that the profiles mapper can hand a chosen profile back
 * through injectPaymentProfile.
 */
internal class PaymentProfilesViewModel(
    private val paymentProfilesRepository: PaymentRepository,
    private val getPaymentProfileProfileCheckInStatus: PaymentProfileChecker,
    private val setActivePaymentProfile: ActivePaymentProfileUseCase,
    private val reportBannerMapper: ReportBannerMapper,
    private val paymentProfilesMapper: PaymentProfilesMapper,
    private val getPaymentMethodCreationReport: PaymentErrorMapper,
    private val paymentMethodsRepository: PaymentMethodCreateView,
    private val createDraftPaymentMethod: PaymentMethodCreator,
    private val getDraftPaymentMethod: PaymentMethodLoader,
    private val removeDraftPaymentMethod: PaymentMethodsSyncer,
    private val paymentMethodUiModelMapper: PaymentMethodMapper,
    private val paymentProfileUiModelMapper: PaymentProfileMapper,
    private val getNextPaymentScreen: PaymentMethodCreationInteractor,
) : ViewModel(), PaymentProfileInjector {

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    /**
     * Starts empty, so the list shows no rows until the first successful load emits from
     * updateProfileList.
     */
    private val _paymentProfilesState = MutableStateFlow<List<ListUiModel>>(emptyList())
    val paymentProfilesState: StateFlow<List<ListUiModel>> = _paymentProfilesState.asStateFlow()
    val reportBanner = MutableLiveData<ReportMessageBannerUiModel>()
    val errorEvent = MutableLiveData<ErrorMessage>()
    val loadingState = MutableLiveData<Boolean>()
    val refreshingState = MutableLiveData<Boolean>()

    /** A load gives way to the next one (the cached profiles read at start to the screen's refresh): the newer list stays shown. */
    private var profilesLoad: Job? = null

    init {
        // The listener is set before the first load starts, so the mapper already has this
        // instance when it builds the first items.
        paymentProfilesMapper.setListener(this)
        loadPaymentProfiles()
    }

    /**
     * The pair reads as (done, failed). Done wins when both are true, and nothing happens when
     * neither is.
     */
    fun handleCheckInResult(result: Pair<Boolean, Boolean>) {
        val (checkInDone, checkInFailed) = result
        if (checkInDone) {
            loadPaymentProfiles()
        } else if (checkInFailed) {
            // On a failed check-in, the error shown is the last conversion exception's error message.
            errorEvent.value = paymentMethodsRepository.exception.errorMessage
        }
    }

    fun onErrorReport(errorReport: ErrorMessage) {
        errorEvent.value = errorReport
    }

    fun refreshProfileCheckIn() {
        // The repository refresh runs first in the same coroutine, so the reload that follows
        // reads the refreshed data. loadingState only goes up when that reload starts.
        viewModelScope.launch {
            paymentProfilesRepository.refreshPaymentMethods()
            loadPaymentProfiles()
        }
    }

    /**
     * create runs on the caller's thread, so loadingState goes true and then false within this one
     * call. The result of create is only logged; the next screen is looked up and navigated to in
     * a coroutine after that.
     */
    fun addDraftPaymentMethod(draftPaymentMethod: DraftPaymentMethod) {
        loadingState.value = true
        val result = createDraftPaymentMethod.create(draftPaymentMethod)
        Timber.d("addDraftPaymentMethod result: $result, draftPaymentMethod: $draftPaymentMethod")
        loadingState.value = false
        viewModelScope.launch {
            val nextScreen =
                getNextPaymentScreen.createPaymentMethodInfo(draftPaymentMethod)
            navigationEvent.value = nextScreen
        }
    }

    override fun injectPaymentProfile(paymentProfile: PaymentProfile) {
        // If either step throws a ConversionException, launchLoading reports it through errorEvent
        // instead of letting it escape.
        launchLoading {
            setActivePaymentProfile.setActivePaymentProfile(paymentProfile)
            // The reload runs in its own coroutine and sets loadingState itself; it is awaited here.
            loadPaymentProfiles().join()
        }
    }

    /**
     * loadingState is cleared before the result check, so a declined confirmation also ends the
     * spinner. For example, result false returns at once, while result true with no stored draft
     * reports NoDraftPaymentMethodError.
     */
    fun confirmDraftPaymentMethod(communityId: String?, result: Boolean) {
        loadingState.value = false
        if (!result) return
        // getOrNull turns a failed load and a null value into the same null case.
        val paymentMethod = getDraftPaymentMethod.loadPaymentMethods().getOrNull()
        if (paymentMethod == null) {
            errorEvent.value = NoDraftPaymentMethodError()
            return
        }
        // A present draft with a null communityId ends in ApiError instead of navigation.
        communityId?.let {
            val paymentMethodInfo = PaymentMethodCreationInfo(
                communityId = CommunityId(it),
                paymentProfile = paymentMethod
            )
            navigationEvent.value = NavigationEvent.ToPaymentMethodCreation(paymentMethodInfo)
        } ?: kotlin.run {
            errorEvent.value = ApiError()
        }
    }

    /**
     * On COMPLETED, loadingState is left to the reload, which sets and clears it itself. ERROR and
     * CANCELED clear it here because no reload follows them.
     */
    fun handleCreationResult(paymentCreationResult: CreationResult) {
        when (paymentCreationResult) {
            CreationResult.COMPLETED -> {
                // The stored draft is removed before the reload, so the rebuilt list is built
                // after the draft is gone.
                removeDraftPaymentMethod.sync()
                loadPaymentProfiles()
                // The success dialog goes out through errorEvent, the same channel used for
                // errors.
                errorEvent.value = PaymentMethodAddedDialog()
            }

            CreationResult.ERROR -> {
                loadingState.value = false
                errorEvent.value = getPaymentMethodCreationReport.toPaymentError()
            }

            CreationResult.CANCELED -> {
                loadingState.value = false
                Timber.i(paymentCreationResult.toString())
            }
        }
    }

    //Payment Method click
    fun onPaymentMethodClicked(paymentMethod: PaymentMethod, paymentProfile: PaymentProfile) {
        // Both domain objects are mapped to UI models first, so the details screen receives only
        // UI models.
        val paymentMethodUiModel = paymentMethodUiModelMapper.toUiModel(paymentMethod)
        val paymentProfileUiModel = paymentProfileUiModelMapper.toUiModel(paymentProfile)
        Timber.d("Navigate to payment method details: $paymentMethodUiModel, $paymentProfileUiModel")
        navigationEvent.value = NavigationEvent.ToPaymentMethodDetails(
            paymentMethod = paymentMethodUiModel,
            paymentProfile = paymentProfileUiModel
        )
    }

    /**
     * Three statuses count as compatible: OK, an active profile incompatible with the current
     * region, and a payment method missing in the active profile. Any other status makes
     * updateProfileList show the incompatible-profile banner.
     */
    private suspend fun isActiveProfileCompatible(): Boolean {
        val status = getPaymentProfileProfileCheckInStatus.checkPaymentStatus(state = SdkState.SdkStateNotReady(null))
        return status == PaymentEligibilityStatus.OK
                || status == PaymentEligibilityStatus.ACTIVE_PAYMENT_PROFILE_INCOMPATIBLE_WITH_CURRENT_REGION
                || status == PaymentEligibilityStatus.PAYMENT_METHOD_MISSING_IN_ACTIVE_PROFILE
    }


    private suspend fun createProfilesModel(
        profiles: List<PaymentProfile>,
        isActiveProfileCompatible: Boolean
    ): PaymentProfilesModel? {
        // The return inside onSuccess leaves the whole function, so the final null is reached only
        // when clearPaymentMethods fails. The active profile id comes from the profile that
        // clearPaymentMethods yields.
        paymentProfilesRepository.clearPaymentMethods()
            .onSuccess { clearedProfile: PaymentProfile ->
                Timber.d("Active payment provider id: ${clearedProfile.id}")
                return PaymentProfilesModel(
                    activePaymentProfileId = clearedProfile.id,
                    paymentProfiles = profiles,
                    isAnyPaymentProfile = isActiveProfileCompatible
                )
            }
            .onFailure { throwable ->
                Timber.e(throwable, "Unable to create PaymentProfilesModel")
            }

        return null
    }

    private suspend fun updateProfileList(profiles: List<PaymentProfile>) {
        val isActiveProfileCompatible = isActiveProfileCompatible()
        // The banner is set on both branches and before the list is built, so a banner from an
        // earlier load never stays on screen.
        if (!isActiveProfileCompatible) {
            reportBanner.value = reportBannerMapper.toBannerModel(PaymentProfileIncompatibleError())
        } else {
            reportBanner.value =
                ReportMessageBannerUiModel(
                    visibility = Visibility.GONE,
                    message = MessageBannerUiModel.Empty
                )
        }
        val paymentProfilesModel = createProfilesModel(profiles, isActiveProfileCompatible)
        // A null model leaves the previous list in the state and reports ApiError instead.
        paymentProfilesModel?.let { profilesModel ->
            val uiModels =
                paymentProfilesMapper.buildItems(
                    data = profilesModel,
                    draftClickListener = ::addDraftPaymentMethod,
                    paymentClickListener = { method, profile -> onPaymentMethodClicked(method as PaymentMethod, profile) }
                )
            Timber.d("paymentProfiles uiModels: $uiModels")
            // filterIsInstance keeps only ListUiModel items, so any other item type that
            // buildItems returns is dropped.
            _paymentProfilesState.emit(uiModels.filterIsInstance<ListUiModel>())
        } ?: kotlin.run {
            errorEvent.value = ApiError()
        }
    }

    private fun launchLoading(block: suspend CoroutineScope.() -> Unit): Job {
        // The flag is raised on the caller's thread before launch, so the spinner shows before the
        // coroutine runs.
        loadingState.value = true
        return viewModelScope.launch {
            try {
                block()
            } catch (exception: ConversionException) {
                errorEvent.value = exception.toDomainError()
            }
            // This is reached when the block returns or throws a ConversionException.
            loadingState.value = false
        }
    }

    /**
     * The returned Job is the one that injectPaymentProfile joins.
     */
    private fun loadPaymentProfiles() = launchLoading {
        loadingState.value = true
        paymentProfilesRepository.getDefaultPaymentMethod()
            .onSuccess { paymentProfiles: List<PaymentProfile> ->
                val payProfiles = paymentProfiles.filterNot { it.isDelegateProfile }
                updateProfileList(payProfiles)
                // refreshingState is cleared only on success. A failure reports through errorEvent
                // and leaves refreshingState as it was.
                refreshingState.value = false
            }
            .onFailure { e: Throwable ->
                Timber.e(e, "getPaymentProfiles failure")
                errorEvent.value = e.toDomainError()
            }
            .also { loadingState.value = false }
    }.also { load -> profilesLoad?.cancel(); profilesLoad = load }

}
