/*
 * Each open call launches a coroutine in the view model scope that posts a one-shot LegalDocument
 * navigation event for GTC or PP, using the reporting handler as its coroutine context.
 */
package com.zalririx.legaldocument.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.LegalDocumentType
import app.errors2.ReportingExceptionHandler
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

internal class LegalDocumentHandlerViewModel : ViewModel() {
    private val errors = MutableLiveData<Any>()

    /**
     * Despite its name, this is the exception handler passed as the context of both launches
     * below, and it is wired to the errors LiveData.
     */
    private val repository = ReportingExceptionHandler(errors)

    val navigation = SingleLiveEvent<Navigation>()

    fun openGtc() {
        viewModelScope.launch(repository) { navigation.post(Navigation.LegalDocument(LegalDocumentType.GTC)) }
    }

    fun openPp() {
        viewModelScope.launch(repository) { navigation.post(Navigation.LegalDocument(LegalDocumentType.PP)) }
    }

    sealed class Navigation {
        data class LegalDocument(val legalDocumentType: LegalDocumentType) : Navigation()
    }
}
