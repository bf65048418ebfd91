/*
 * Reads the pending legal documents from saved state during construction and publishes them as a
 * UI model whose privacy-policy link is a clickable span. It also publishes whether the terms
 * switch shows, whether navigation may proceed without it, and any failure, each through its own
 * LiveData. User actions go through one StateFlow: the span click and the two update methods set
 * it, and so does a successful acceptance. acceptDocuments converts the documents held since
 * construction back to domain documents and submits them.
 */
package app.legaldocument.viewmodel

import timber.log.Timber
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors2.toDomainError
import app.legal.LegalDocumentUpdateMapper
import app.legaldocument2.AcceptLegalDocuments
import app.ui.ext.toVisibility
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.LegalDocument
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.legaldocument.ui.model.LegalDocumentUi
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateActionsUiModel
import com.zalririx.legaldocument.ui.model.LegalDocumentUpdateUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LegalDocumentAcceptViewModel(
    private val legalDocumentUiModelMapper: LegalDocumentUpdateMapper,
    private val acceptLegalDocuments: AcceptLegalDocuments,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * onClick touches actionsState, which is declared further down; this works because a click can
     * only happen after construction has finished.
     */
    private var policySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            actionsState.tryEmit(LegalDocumentUpdateActionsUiModel.PP_CLICKED)
        }
    }

    private val _failureLiveData = MutableLiveData<Any>()
    private val _documentsLiveData = MutableLiveData<LegalDocumentUpdateUiModel>()
    private val _gtcCheckedLiveData = MutableLiveData<com.zalririx.common.ui.model.Visibility>()
    private val _navigationLiveData = MutableLiveData<Boolean>()

    /**
     * A StateFlow ignores a value equal to its current one, so collectors see a second identical
     * action only after updateToNoAction has reset it in between.
     */
    private val actionsState = MutableStateFlow(LegalDocumentUpdateActionsUiModel.NO_ACTION)
    private val actionsFlow = actionsState.asStateFlow()

    /**
     * Holds the documents that acceptDocuments submits; it is only ever assigned in showDocuments.
     */
    private var documents = listOf<LegalDocumentUi>()

    init {
        val legalArgs = LegalDocumentUpdateActivityArgs.fromSavedStateHandle(savedStateHandle)
        Timber.i("Legal args: $legalArgs")
        showDocuments(legalArgs.pendingDocuments.toList())
    }

    /**
     * Copies each field one to one, wrapping the validFrom string in ISO8601Date.
     */
    private fun toDomainDocuments(documents: List<LegalDocumentUi>): List<LegalDocument> {
        return documents.map {
            LegalDocument(
                type = it.type,
                version = it.version,
                url = it.url,
                validFrom = ISO8601Date(it.validFrom)
            )
        }
    }

    private fun setGtcChecked(gtcClicked: Boolean) {
        _gtcCheckedLiveData.value = gtcClicked.toVisibility()
    }

    private fun showDocuments(documents: List<LegalDocumentUi>) {
        // The list is stored before the empty check, so an empty list still replaces the field but
        // leaves every LiveData unset and observers receive nothing.
        this.documents = documents

        if (documents.isEmpty()) {
            return
        }
        val uiModel = legalDocumentUiModelMapper.toUpdateUiModel(documents, policySpan)
        _documentsLiveData.value = uiModel
        // For example, [GTC, PP] makes the switch visible and sets navigation to false, while [PP]
        // alone hides the switch and sets navigation to true.
        setGtcChecked(
            documents.firstOrNull { it.type == LegalDocumentType.GTC } != null
        )
        // Accept waits for the terms switch, which shows only with the terms: a privacy policy alone needs no switch.
        _navigationLiveData.value = documents.none { it.type == LegalDocumentType.GTC }
    }

    fun getDocumentsLiveData(): MutableLiveData<LegalDocumentUpdateUiModel> {
        return _documentsLiveData
    }

    fun getActionsFlow() = actionsFlow

    /**
     * tryEmit on a MutableStateFlow never fails, so its returned Boolean is always true.
     */
    fun updateToGtcClicked() =
        actionsState.tryEmit(LegalDocumentUpdateActionsUiModel.GTC_CLICKED)

    fun updateToNoAction() =
        actionsState.tryEmit(LegalDocumentUpdateActionsUiModel.NO_ACTION)

    fun getFailureLiveData() = _failureLiveData

    fun getNavigationLiveData() = _navigationLiveData

    fun getGtcCheckedLiveData() = _gtcCheckedLiveData

    /**
     * The request runs in viewModelScope, so it is cancelled if the ViewModel is cleared. A Result
     * is either a success or a failure, so exactly one of the two branches below runs.
     */
    fun acceptDocuments() {
        viewModelScope.launch {
            val result = acceptLegalDocuments.acceptDocuments(toDomainDocuments(documents))

            if (result.isSuccess) {
                actionsState.tryEmit(LegalDocumentUpdateActionsUiModel.CONTINUE_CLICKED)
            }
            result.exceptionOrNull()?.let {
                Timber.e(it, "Legal documents acceptance failure")
                _failureLiveData.value = it.toDomainError()
            }
        }
    }
}
