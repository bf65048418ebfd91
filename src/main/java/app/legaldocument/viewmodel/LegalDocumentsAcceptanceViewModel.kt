/*
 * Drives the legal-documents acceptance screen. One StateFlow holds the UI model: the switch
 * handlers update it, and it is also reduced to a single LiveData flag that tells whether every
 * required document is accepted. Link clicks coming from the UI model's listener become one-shot
 * navigation events. The accept action reports its outcome through a separate nullable acceptance
 * flow.
 */
package app.legaldocument.viewmodel

import android.content.res.Resources
import android.view.View
import analytics.AnalyticsEventSender
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.EventName
import app.legaldocument2.AcceptPendingDocuments
import app.legaldocument2.WrwRequirementChecker
import app.ui.ext.VisibilityMapper
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.ui.model.Visibility
import com.zalririx.legaldocument.R
import com.zalririx.legaldocument.ui.model.LegalDocumentsAcceptanceUiModel
import livedata.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import observers.PageObserver

class LegalDocumentsAcceptanceViewModel(
    resources: Resources,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val acceptActiveLegalDocuments: AcceptPendingDocuments,
    private val isWrwAcceptanceRequired: WrwRequirementChecker
) : ViewModel(), LegalDocumentsAcceptanceUiModel.LegalDocumentsSwitchListener {
    private var pageLiveData: MutableLiveData<Any?> = MutableLiveData()

    val navigationEvents = SingleLiveEvent<LegalDocumentsEvent>()

    /**
     * The header text doubles as its content description, and both are read once from resources at
     * construction.
     */
    private val sectionHeaderText: SectionHeaderTextData = SectionHeaderTextData(
        text = resources.getString(R.string.AccountSettingsLegalSectionHeader),
        contentDescription = resources.getString(R.string.AccountSettingsLegalSectionHeader),
        visibility = View.VISIBLE
    )

    /**
     * The screen starts with nothing accepted and the WRW row hidden; passing this as listener
     * routes the model's link clicks to the on...Clicked methods below.
     */
    private val uiModel = LegalDocumentsAcceptanceUiModel(
        sectionHeader = sectionHeaderText,
        gtcAccepted = false,
        wrwAccepted = false,
        wrwVisibility = Visibility.GONE,
        linkClickListener = this
    )

    /**
     * Null means there is no result to report; true follows a successful acceptance and false a
     * failed one, both set from acceptLegalDocuments.
     */
    private val mutableWrwAcceptance = MutableStateFlow<Boolean?>(null)
    val wrwAcceptance = mutableWrwAcceptance.asStateFlow()

    private val mutableUiState = MutableStateFlow(uiModel)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Reduces the state to one flag: gtcAccepted true with WRW not required gives wrwAccepted true
     * and so true, while a required but unchecked WRW gives false.
     */
    val uiStateLiveData = mutableUiState
        .onEach { Timber.d("new legalAcceptanceUiState: $it") }
        .map { it.gtcAccepted && it.wrwAccepted }
        .asLiveData()

    private var pageObserver = PageObserver(pageLiveData)

    // Emits a one-shot "not accepted" signal, then resets the state.
    private suspend fun emitWrwAcceptanceRequired() {
        mutableWrwAcceptance.emit(false)
        mutableWrwAcceptance.emit(null)
    }

    private fun navigateToDocument(type: LegalDocumentType) {
        navigationEvents.post(LegalDocumentsEvent.ToDocumentPage(type))
    }

    override fun onPpClicked() {
        Timber.d("onPpLinkClicked")
        navigateToDocument(LegalDocumentType.PP)
    }

    override fun onGtcClicked() {
        Timber.d("onGtcLinkClicked")
        navigateToDocument(LegalDocumentType.GTC)
    }

    override fun onWrwClicked() {
        Timber.d("onWrwLinkClicked")
        navigateToDocument(LegalDocumentType.WRW)
    }

    fun onAcceptanceChanged(accepted: Boolean) {
        // Analytics fires only on a change to accepted, read from the state before the coroutine
        // runs, so sending true again while GTC is already accepted tracks nothing.
        if (accepted && !uiState.value.gtcAccepted) {
            analyticsEventTracker.trackKey(EventName.ACCEPT_TERMS_CONDITIONS)
        }
        viewModelScope.launch {
            mutableUiState.apply {
                // update can run its lambda more than once if the state changes at the same time,
                // so the requirement check may also run more than once.
                update {
                    val wrwRequired = isWrwAcceptanceRequired.isWrwRequired()
                    // When WRW is required its checkbox is shown and reset to unchecked; when it
                    // is not required it is hidden and counted as accepted, so GTC alone decides
                    // uiStateLiveData.
                    it.copy(
                        gtcAccepted = accepted,
                        wrwAccepted = !wrwRequired,
                        wrwVisibility = VisibilityMapper(wrwRequired)
                    )
                }
            }
        }
    }

    fun setAcceptanceChecked(checked: Boolean) {
        // Changes only the WRW flag; the GTC flag and the row visibility keep their values.
        mutableUiState.update { it.copy(wrwAccepted = checked) }
    }

    fun acceptLegalDocuments() {
        viewModelScope.launch {
            acceptActiveLegalDocuments.acceptPendingDocuments()
                .onSuccess {
                    // Setting null before true makes true a new value even when the flow already
                    // holds true, because a StateFlow drops an emission equal to its current
                    // value.
                    mutableWrwAcceptance.emit(null)
                    mutableWrwAcceptance.emit(true)
                }
                .onFailure {
                    Timber.e(it, "Legal docs approval has failed")
                    emitWrwAcceptanceRequired()
                }
        }
    }

    /**
     * Replaces the observed LiveData and rebuilds the observer around it, so both fields point to
     * the same object.
     */
    fun setPageLiveData(value: MutableLiveData<Any?>) {
        pageLiveData = value
        pageObserver = PageObserver(value)
    }
}
