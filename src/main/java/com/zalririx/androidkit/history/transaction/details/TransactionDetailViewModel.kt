/*
 * Loads a journey by id through JourneyHistoryRepository and routes the result to the view. A
 * successful result's JourneyData is posted once on viewEvents as JourneyLoaded, and a failure's
 * error goes to resultLiveData. Invoice transactions go to invoiceLoader, whose callback feeds a
 * journey id back into loadJourney.
 */
package com.zalririx.androidkit.history.transaction.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.ApiResult
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.androidkit.sdk.domain.journey.JourneyData
import app.mapping.JourneyHistoryRepository
import invoice.InvoiceTransactionHandler
import livedata.SingleLiveEvent as LiveEvent

class TransactionDetailViewModel(
    private val journeyHistoryRepository: JourneyHistoryRepository,
) : ViewModel() {

    val resultLiveData = MutableLiveData<Any?>()
    val viewEvents = LiveEvent<TransactionDetailEvent>()

    val invoiceLoader = InvoiceTransactionHandler { journeyId ->
        loadJourney(journeyId)
    }

    fun loadJourney(journeyId: String) {
        journeyHistoryRepository.fetchJourney(journeyId, ::onJourneyResult)
    }

    fun onJourneyResult(journeyResult: ApiResult<*>) {
        // A Success whose data is null posts no event, and any result that is neither Success nor
        // Failure is ignored.
        if (journeyResult is ApiResult.Success) {
            (journeyResult.data as JourneyData?)?.let {
                viewEvents.post(TransactionDetailEvent.JourneyLoaded(it))
            }
        } else if (journeyResult is ApiResult.Failure) {
            resultLiveData.m(journeyResult.error)
        }
    }

    fun loadInvoiceTransaction(invoiceTransaction: InvoiceTransactionData) {
        invoiceLoader.handle(invoiceTransaction)
    }
}
