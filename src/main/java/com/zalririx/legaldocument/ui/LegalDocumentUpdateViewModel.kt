/*
 * Backs the screen that asks the user to accept updated legal documents. At creation it reads the
 * pending documents from the saved arguments, maps them to a display model together with
 * privacyPolicySpan, and flags whether a GTC document is among them. User actions go out as the
 * latest value of actions. The document model, GTC flag and errors are held in LiveData fields the
 * screen observes, and acceptDocuments sends the pending list to the use case.
 */
package com.zalririx.legaldocument.ui

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.model.LegalDocumentUi
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel.CONTINUE_CLICKED
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel.GTC_CLICKED
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel.NO_ACTION
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel.PP_CLICKED
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel
import errorhandling.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.zalririx.common.ui.model.Visibility
import legalacceptance.AcceptLegalDocumentsUseCase
import legalmapping.LegalDocumentUiModelMapper

class LegalDocumentUpdateViewModel(
    private val uiModelMapper: LegalDocumentUiModelMapper,
    private val acceptDocuments: AcceptLegalDocumentsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Handed to the mapper with the documents, and a click on it sets actions to PP_CLICKED.
     */
    private var privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            actionsState.tryEmit(PP_CLICKED)
        }
    }

    private val errorEvents = MutableLiveData<Any>()
    private val documentsUiModel = MutableLiveData<LegalDocumentUpdateUiModel>()
    private val gtcAccepted = MutableLiveData<Visibility>()
    private val navigationEvents = MutableLiveData<Any>()

    /**
     * A StateFlow keeps only the latest action and ignores a value equal to the current one, so an
     * action repeated without a reset is seen once.
     */
    private val actionsState = MutableStateFlow(NO_ACTION)
    val actions = actionsState.asStateFlow()

    private var pendingDocuments = emptyList<LegalDocumentUi>()

    init {
        val args = LegalArgs.Factory.create(savedStateHandle)
        ox.a_2.a.o("Legal args: $args")
        setPendingDocuments(args.documents.toList())
    }

    private fun setGtcAccepted(value: Boolean) {
        gtcAccepted.m(Visibility.fromBoolean(value))
    }

    private fun setPendingDocuments(value: List<LegalDocumentUi>) {
        pendingDocuments = value
        // With no documents, the display model and the GTC flag are left unset.
        if (pendingDocuments.isEmpty()) return

        documentsUiModel.m(uiModelMapper.map(pendingDocuments, privacyPolicySpan))
        // True if any document has type GTC: two items with one GTC among them give true, and
        // items with no GTC give false.
        setGtcAccepted(pendingDocuments.any { it.type == LegalDocumentType.GTC })
    }

    /**
     * Each item's date string becomes the acceptedAt ISO8601Date that is sent to the use case.
     */
    private fun List<LegalDocumentUi>.toLegalDocuments() = map {
        LegalDocument(
            type = it.type,
            name = it.name,
            version = it.version,
            acceptedAt = ISO8601Date(it.date)
        )
    }

    fun isGtcClicked(): Boolean {
        return actionsState.tryEmit(GTC_CLICKED)
    }

    /**
     * Resetting to NO_ACTION lets the same action be seen again after it has been handled.
     */
    fun isNoAction(): Boolean {
        return actionsState.tryEmit(NO_ACTION)
    }

    val documentsUiModelLiveData: MutableLiveData<LegalDocumentUpdateUiModel>
        get() = documentsUiModel

    val gtcAcceptedLiveData: MutableLiveData<Visibility>
        get() = gtcAccepted

    val errorEventsLiveData: MutableLiveData<Any>
        get() = errorEvents

    val navigationEventsLiveData: MutableLiveData<Any>
        get() = navigationEvents


    fun acceptDocuments() {
        viewModelScope.launch {
            acceptDocuments.invoke(pendingDocuments.toLegalDocuments())
                .onSuccess {
                    // Only a successful acceptance moves actions to CONTINUE_CLICKED, and a
                    // failure leaves actions unchanged.
                    actionsState.tryEmit(CONTINUE_CLICKED)
                }.onFailure {
                    ox.a_2.a.r(it, "Legal documents acceptance failure")
                    errorEvents.m(ErrorMapper.map(it))
                }
        }
    }
}
