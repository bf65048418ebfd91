/*
 * Loads one legal document by type and category and sends it down one of three paths. A blank or
 * missing document becomes an Error state. When a WebView is available, the document is mapped
 * into a Data state. Otherwise the raw document string goes to a separate link flow. The type of
 * the most recent valid load is kept so that appendUtmParameters can tag links clicked later with
 * a matching UTM content value.
 */
package app.legaldocument.viewmodel

import timber.log.Timber
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error2.ApiError
import app.errors2.toDomainError
import app.legal.LegalDocumentUiMapper
import app.legaldocument2.GetLegalDocument
import app.links.utm.UtmLinkBuilder
import app.links.utm.WebViewChecker
import app.web.ExternalUrlBuilder
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.domain.model.LegalDocumentType
import com.zalririx.common.domain.model.web.ExternalUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import com.zalririx.legaldocument.domain.model.LegalDocument
import com.zalririx.legaldocument.ui.model.LegalDocumentUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

internal class LegalDocumentViewModel(
    private val mapper: LegalDocumentUiMapper,
    private val addZalririxUtmParameters: UtmLinkBuilder,
    private val externalUrlUtmParametersMapper: ExternalUrlBuilder,
    private val canOpenWebContent: WebViewChecker,
    private val getLegalDocument: GetLegalDocument,
) : ViewModel() {

    /**
     * Stays null until the first load with non-null arguments, and null falls back to the GTC
     * content value.
     */
    private val pendingType = AtomicReference<LegalDocumentType?>()

    private val linkState = MutableStateFlow("")
    private val linkFlow = linkState.asStateFlow()

    private val uiState = MutableStateFlow<LegalDocumentUiState>(LegalDocumentUiState.Loading)
    /**
     * The upstream is collected only while there are subscribers, but the latest value stays in
     * uiState, so a new subscriber gets the current state.
     */
    private val uiStateFlow = uiState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        LegalDocumentUiState.Loading
    )

    fun getUiStateFlow() = uiStateFlow

    fun getLinkFlow() = linkFlow

    // Falls back to the original link when the UTM parameters cannot be added.
    fun appendUtmParameters(uri: Uri) = try {
        // The else branch covers null and any type not listed here, so all of them use the GTC
        // content value.
        val content = when (pendingType.get()) {
            LegalDocumentType.GTC -> ZalririxUtmValue.UTM_CONTENT_VALUE_GTC
            LegalDocumentType.PP -> ZalririxUtmValue.UTM_CONTENT_VALUE_PRIVACY_POLICY
            LegalDocumentType.WRW -> ZalririxUtmValue.UTM_CONTENT_VALUE_WRW
            else -> ZalririxUtmValue.UTM_CONTENT_VALUE_GTC
        }
        val utmUrl = addZalririxUtmParameters.toUtmUrl(uri.toString(), content)
        externalUrlUtmParametersMapper.buildUrl(utmUrl)
    } catch (e: AssertionError) {
        Timber.e(e, "onLegalDocumentLinkClicked AssertionError")
        uri
    } catch (e: UnsupportedOperationException) {
        Timber.e(e, "onLegalDocumentLinkClicked UnsupportedOperationException")
        uri
    }

    fun loadLegalDocument(type: LegalDocumentType?, category: LegalDocumentCategory?) {
        // This guard emits Error synchronously, without launching a coroutine, and leaves
        // pendingType unchanged.
        if (type == null || category == null) {
            uiState.tryEmit(LegalDocumentUiState.Error(ApiError()))
            Timber.w("Cannot display document type: $type, category: $category")
            return
        }

        viewModelScope.launch {
            try {
                // The type is recorded before the fetch, so it is already set even if the fetch
                // throws.
                pendingType.set(type)

                val document = getLegalDocument.getDocument(type, category)
                // A null, empty or whitespace-only document counts as an error.
                if (document.isNullOrBlank()) {
                    uiState.emit(LegalDocumentUiState.Error(ApiError()))
                } else if (canOpenWebContent.isWebViewAvailable()) {
                    uiState.emit(LegalDocumentUiState.Data(mapper.toUiModel(LegalDocument(type, document))))
                } else {
                    // In this branch uiState is not touched and keeps whatever it held before,
                    // such as Loading.
                    linkState.emit(document)
                }
            } catch (e: IllegalArgumentException) {
                uiState.emit(LegalDocumentUiState.Error(e.toDomainError()))
            }
        }
    }
}
