/*
 * Drives a consent screen with two switches, for WRW and GTC, plus links that post a navigation
 * event to open the WRW, GTC or PP document. The UI model carries this view model as its switch
 * listener, so each toggle lands in an override here and updates uiModelFlow, from which
 * stateLiveData derives whether both switches are on. approveDocuments runs the acceptance use
 * case and reports the outcome through accepted: true on success, or false followed by null on
 * failure.
 */
package com.zalririx.legaldocument.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.model.LegalDocumentsAcceptanceUiModel
import errorhandling.ErrorStateLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analytics.AnalyticsService
import com.zalririx.common.ui.model.Visibility
import uistate.Visibility.Companion.toVisibility
import timber.log.Timber
import livedata.SingleLiveEvent
import usecase.AcceptActiveLegalDocuments

class LegalDocumentsAcceptanceViewModel(
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val acceptActiveLegalDocuments: AcceptActiveLegalDocuments,
) : ViewModel(), LegalDocumentsAcceptanceUiModel.LegalDocumentsSwitchListener {

    /**
     * Replaced by setResultSource, which also rebuilds resultWrapper so the wrapper keeps pointing
     * at the current source.
     */
    private var resultSource = MutableLiveData<Any?>()
    val navigationEvents = SingleLiveEvent<NavigationEvent>()

    /**
     * Both switches start unchecked and visibility starts as GONE until GTC is switched on.
     */
    private val uiModel = LegalDocumentsAcceptanceUiModel(
        wrwChecked = false,
        gtcChecked = false,
        visibility = Visibility.GONE,
        switchListener = this
    )
    /**
     * null means no outcome yet; true and false report the last approval attempt.
     */
    private val acceptedState = MutableStateFlow<Boolean?>(null)
    val accepted = acceptedState.asStateFlow()
    private val uiModelFlow = MutableStateFlow(uiModel)
    val uiModelState = uiModelFlow.asStateFlow()

    val stateLiveData: LiveData<Boolean> = uiModelFlow.onEach {
        Timber.i("new legalAcceptanceUiState: $it")
    }.map {
        // Acceptance is possible only when both are on: gtc true with wrw false maps to false,
        // both true maps to true.
        it.gtcChecked && it.wrwChecked
    }.asLiveData()

    private var resultWrapper = ErrorStateLiveData(resultSource)

    // Reports a failed acceptance, then clears the state again
    private suspend fun emitAcceptedState() {
        acceptedState.emit(false)
        acceptedState.emit(null)
    }

    private fun openLegalDocument(type: LegalDocumentType) {
        navigationEvents.post(NavigationEvent.OpenLegalDocument(type))
    }

    override fun onWrwToggle(isChecked: Boolean) {
        Timber.i("onWrwToggle isChecked: $isChecked")
        uiModelFlow.update {
            it.copy(wrwChecked = isChecked)
        }
    }

    override fun onPpLinkClicked() {
        Timber.i("onPpLinkClicked")
        openLegalDocument(LegalDocumentType.PP)
    }

    override fun onGtcToggle(isChecked: Boolean) {
        Timber.i("onGtcToggle isChecked: $isChecked")
        // Compares against the state before the update, so the event is tracked only on an
        // off-to-on change; switching on while already on tracks nothing.
        if (isChecked && !uiModelFlow.value.gtcChecked) {
            analyticsEventTracker.track(AnalyticsService.AnalyticsEvent.ACCEPT_TERMS_CONDITIONS)
        }
        uiModelFlow.update {
            it.copy(
                gtcChecked = isChecked,
                visibility = isChecked.toVisibility(),
            )
        }
    }

    override fun onGtcLinkClicked() {
        Timber.i("onGtcLinkClicked")
        openLegalDocument(LegalDocumentType.GTC)
    }

    override fun onWrwLinkClicked() {
        Timber.i("onWrwLinkClicked")
        openLegalDocument(LegalDocumentType.WRW)
    }

    fun approveDocuments() {
        viewModelScope.launch {
            acceptActiveLegalDocuments.execute().apply {
                // On success true is emitted; if exceptionOrNull returns an exception it is logged
                // and emitAcceptedState reports false, then clears back to null.
                if (isSuccess) acceptedState.emit(true)
                exceptionOrNull()
                    ?.also { Timber.w(it, "Legal docs approval has failed") }
                    ?.also { emitAcceptedState() }
            }
        }
    }

    fun setResultSource(value: MutableLiveData<Any?>) {
        resultSource = value
        resultWrapper = ErrorStateLiveData(resultSource)
    }
}
