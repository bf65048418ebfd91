/*
 * View model for the transaction list. It builds the paged list from the data source factory, owns
 * the adapter, and turns load results and clicks into LiveData for the screen. Communities are
 * fetched once at creation and shared with the adapter through a LiveData passed into each row's
 * state. Load results reach the adapter footer and errorState only through networkStateObserver,
 * which is exposed here for the caller to attach to networkStates. Row clicks and loadTransaction
 * both deliver TransactionInvoiceItem events.
 */
package invoices.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder

import app.error2.ErrorMessage as DomainError
import app.errors2.toDomainError
import app.config.ConfigProvider
import livedata.SingleLiveEvent
import timber.log.Timber
import com.zalririx.common.domain.model.Community
import app.repository.CommunityRepository
import app.result.Result
import format.PriceTextFormatter
import journey.watch.LoadResult
import transaction.TransactionRepository
import transactions.TransactionsDataSourceFactory

import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction

import kotlinx.coroutines.launch

internal class TransactionsViewModel(
    transactionsDataSourceFactory: TransactionsDataSourceFactory,
    communitiesRepository: CommunityRepository,
    private val transactionRepository: TransactionRepository,
    priceAccessibilityFormatter: PriceTextFormatter,
    configProvider: ConfigProvider
) : ViewModel() {

    val transactionEvents = SingleLiveEvent<InvoiceListItem.TransactionInvoiceItem>()
    val errorState = MutableLiveData<DomainError>()

    /**
     * The second argument is the page size handed to the paged list builder.
     */
    val transactions = LivePagedListBuilder(transactionsDataSourceFactory, 3).build()
    private val communities = MutableLiveData<List<Community>>()

    /**
     * Clicks go straight to transactionEvents without another fetch.
     */
    val transactionsAdapter = TransactionsAdapter(communities, priceAccessibilityFormatter, configProvider) {
        emitTransactionData(it)
    }

    /**
     * Taken from the data source instance the factory holds when this view model is built.
     */
    val networkStates = transactionsDataSourceFactory.transactionsPagedDataSource.networkState
    val networkStateObserver = Observer<LoadResult> { networkCallState ->
        applyNetworkState(networkCallState)
    }

    init {
        viewModelScope.launch {
            // Success posts the list. Failure logs, sets errorState and leaves communities without
            // a value, so rows still bind with an empty LiveData.
            communitiesRepository.getCommunities().fold(
                onSuccess = {
                    communities.postValue(it)
                },
                onFailure = {
                    Timber.e(it, "Transaction getCommunities failure")
                    errorState.value = it.toDomainError()
                }
            )
        }
    }

    private fun emitTransactionData(data: InvoiceTransactionData) {
        transactionEvents.value = InvoiceListItem.TransactionInvoiceItem(data)
    }

    private fun applyNetworkState(networkCallState: LoadResult) {
        transactionsAdapter.setNetworkState(networkCallState)
        // Each result overwrites errorState with its own errorReport, replacing any earlier error.
        errorState.value = networkCallState.errorReport
    }

    private fun emitInvoiceData(transaction: Transaction) {
        // Only InvoiceTransaction produces an event; any other transaction type is dropped without
        // notice.
        when (transaction) {
            is InvoiceTransaction -> {
                InvoiceTransactionData.fromSdk(transaction).let { data ->
                    transactionEvents.value = InvoiceListItem.TransactionInvoiceItem(data)
                }
            }
        }
    }

    fun loadTransaction(transactionId: String?) {
        // A null or empty id makes no request and no event.
        if (transactionId.isNullOrEmpty()) return
        viewModelScope.launch {
            when (val result = transactionRepository.fetchTransaction(transactionId)) {
                is Result.Success -> {
                    // A null response emits nothing. The cast throws if the response is not a
                    // Transaction.
                    result.response?.let {
                        emitInvoiceData(it as Transaction)
                    }
                }

                is Result.Failure -> {
                    // A failed fetch reports through the same errorState as paging and community
                    // errors.
                    errorState.value = result.errorReport
                }
            }
        }
    }
}
