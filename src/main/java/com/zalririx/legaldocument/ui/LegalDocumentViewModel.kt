/*
 * Loads one legal document for a given type and category and publishes it either as a mapped Data
 * state on uiState, when web content can be opened, or as raw text on content otherwise. Missing
 * arguments, blank text or an IllegalArgumentException from the fetch become an Error state.
 * loadDocument records the requested type first, and appendUtmParameters later reads that record
 * to pick the UTM content value for links inside the document. uiState shares uiStateFlow only
 * while it has subscribers and starts from Loading.
 */
package com.zalririx.legaldocument.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.GenericError
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.domain.model.web.ZalririxUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import com.zalririx.legaldocument.domain.model.LegalDocument
import com.zalririx.legaldocument.ui.model.LegalDocumentUiState
import errorhandling.ErrorMapper
import urlmapping.FairtiqUrlUTMParametersMapper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import webcontent.AddFairtiqUtmParameters
import webcontent.CanOpenWebContent
import usecase.GetLegalDocument
import mapper.LegalDocumentMapper

internal class LegalDocumentViewModel(
    private val mapper: LegalDocumentMapper,
    private val addZalririxUtmParameters: AddFairtiqUtmParameters,
    private val zalririxUrlUTMParametersMapper: FairtiqUrlUTMParametersMapper,
    private val canOpenWebContent: CanOpenWebContent,
    private val getLegalDocument: GetLegalDocument,
) : ViewModel() {

    /**
     * Written by the coroutine in loadDocument and read by appendUtmParameters, which may run
     * outside that coroutine; null until the first load with both arguments present.
     */
    private val selectedType: AtomicReference<LegalDocumentType?> = AtomicReference()
    private val contentFlow = MutableStateFlow("")

    private val uiStateFlow = MutableStateFlow<LegalDocumentUiState>(LegalDocumentUiState.Loading)
    val content: StateFlow<String> = contentFlow.asStateFlow()
    val uiState: StateFlow<LegalDocumentUiState> = uiStateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        LegalDocumentUiState.Loading
    )

    fun loadDocument(type: LegalDocumentType?, category: LegalDocumentCategory?) {
        if (type != null && category != null) {
            viewModelScope.launch {
                try {
                    // The type is stored before the fetch, so a link opened while the fetch runs
                    // already gets the new type's UTM value.
                    selectedType.set(type)
                    val content = getLegalDocument.execute(type, category)
                    // Null and whitespace-only text are both treated as a failed load.
                    if (content.isNullOrBlank()) {
                        uiStateFlow.emit(LegalDocumentUiState.Error(GenericError()))
                    } else if (canOpenWebContent.isAvailable()) {
                        uiStateFlow.emit(LegalDocumentUiState.Data(mapper.map(LegalDocument(type, content))))
                    } else {
                        contentFlow.emit(content)
                    }
                } catch (e: IllegalArgumentException) {
                    uiStateFlow.emit(LegalDocumentUiState.Error(ErrorMapper.map(e)))
                }
            }
        } else {
            // Set directly without launching a coroutine; the warning logs which of the two
            // arguments was null.
            uiStateFlow.value = LegalDocumentUiState.Error(GenericError())
            Timber.w("Cannot display document type: $type, category: $category")
        }
    }

    fun appendUtmParameters(uri: Uri): Uri {
        try {
            // A null type, before any load, or any other type falls back to the GTC value; for
            // example, after a PP load this yields the privacy policy value.
            val utmValue = when (selectedType.get()) {
                LegalDocumentType.GTC -> ZalririxUtmValue.UTM_CONTENT_VALUE_GTC
                LegalDocumentType.PP -> ZalririxUtmValue.UTM_CONTENT_VALUE_PRIVACY_POLICY
                LegalDocumentType.WRW -> ZalririxUtmValue.UTM_CONTENT_VALUE_WRW
                else -> ZalririxUtmValue.UTM_CONTENT_VALUE_GTC
            }

            val validatedUrl = ZalririxUrl.validate(uri.toString())

            val zalririxUrlWithUTM = addZalririxUtmParameters.add(validatedUrl, utmValue)

            return zalririxUrlUTMParametersMapper.map(zalririxUrlWithUTM)

        } catch (e: AssertionError) {
            Timber.e(e, "onLegalDocumentLinkClicked AssertionError")
        } catch (e: UnsupportedOperationException) {
            Timber.e(e, "onLegalDocumentLinkClicked UnsupportedOperationException")
        }
        // Reached only when validating, adding or mapping threw one of the two caught errors; the
        // link then opens unchanged, without UTM parameters.
        return uri
    }
}
