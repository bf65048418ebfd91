/*
 * Backs the transaction list. A paged list is built from the data-source factory, and a community
 * list is loaded once at creation for the adapter. Selections reach the screen as
 * TransactionSelected events, either from the adapter callback or from fetchTransaction.
 * resultObserver must be attached by the caller to feed network state into the adapter and error.
 */
package com.zalririx.androidkit.history.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import fg.ErrorMapper
import hc.TransactionRepository
import kotlinx.coroutines.launch
import ne.FeedbackResult
import timber.log.Timber
import rb.NetworkCallState
import se.Community
import app.repository.CommunityRepository as CommunitiesRepository
import transactions.TransactionsDataSourceFactory
import livedata.SingleLiveEvent
import z9.TransactionsAdapter

class TransactionViewModel(
    transactionsDataSourceFactory: TransactionsDataSourceFactory,
    communitiesRepository: CommunitiesRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    val events: SingleLiveEvent<TransactionEvent> = SingleLiveEvent()
    val error: MutableLiveData<com.zalririx.androidkit.errors.Error?> = MutableLiveData()
    val pagedTransactions: LiveData<PagedList<InvoiceTransaction>> =
        LivePagedListBuilder(transactionsDataSourceFactory, 3).build()
    private val communities: MutableLiveData<List<Community>> = MutableLiveData()
    /**
     * Whatever the adapter passes to this callback is forwarded as a selection event.
     */
    val adapter: TransactionsAdapter = TransactionsAdapter(communities) {
        events.value = TransactionEvent.TransactionSelected(it)
    }
    val resultObserver = Observer<NetworkCallState> { networkState ->
        adapter.networkState = networkState
        // Every network state overwrites error with its data, so a state carrying null clears any
        // earlier error.
        error.value = networkState.data
    }
    val transactions = transactionsDataSourceFactory.dataSource().toLiveData()

    init {
        viewModelScope.launch {
            communitiesRepository.getCommunities()
                .onSuccess {
                    communities.postValue(it)
                }
                .onFailure {
                    Timber.d(it, "Transaction getCommunities failure")
                    // A failed community load is logged and shown as a mapped error. communities
                    // then stays unset.
                    error.value = ErrorMapper.map(it)
                }
        }
    }

    private fun emitTransaction(transaction: Transaction) {
        // Only invoice transactions produce an event. Any other Transaction type is ignored.
        if (transaction is InvoiceTransaction) {
            val transactionDataItem = InvoiceTransactionData.from(transaction)
            events.value = TransactionEvent.TransactionSelected(transactionDataItem)
        }
    }

    fun fetchTransaction(transactionId: String?) {
        // A null or empty id makes no request and emits nothing.
        if (transactionId.isNullOrEmpty()) return
        viewModelScope.launch {
            val result = transactionRepository.getTransaction(transactionId)
            if (result is FeedbackResult.FeedbackResultSuccess) {
                // A successful result with null data emits no event.
                result.data?.let(::emitTransaction)
            } else if (result is FeedbackResult.FeedbackResultError) {
                error.value = result.error
            }
        }
    }
}
