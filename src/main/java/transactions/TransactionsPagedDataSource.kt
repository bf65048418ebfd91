/*
 * Loads invoice transactions forward only, page by page, for the paging library. The initial load
 * asks for a first page of 20, and each successful response stores its next-page key for later
 * loadAfter calls. All results pass through handleResult, which maps SDK transactions to
 * InvoiceTransactionData and posts the load state.
 */
package transactions

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.mapping.JourneyHistoryRepository
import app.result.Result
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import journey.watch.LoadResult

class TransactionsPagedDataSource(private val journeyHistoryRepository: JourneyHistoryRepository) : PageKeyedDataSource<Page, InvoiceTransactionData>() {

    /**
     * Taken from the latest successful response; null before any load and after the last page.
     */
    private var nextPage: Page? = null

    /**
     * Loading is posted before each request, then success or failure when it ends.
     */
    val networkState = MutableLiveData<LoadResult>()

    override fun loadInitial(
        params: LoadInitialParams<Page>,
        callback: LoadInitialCallback<Page, InvoiceTransactionData>
    ) {
        networkState.postValue(LoadResult.loading())
        journeyHistoryRepository.loadTransactions(Page.first(20)) {
            handleInitialResult(callback, it)
        }
    }

    override fun loadBefore(params: LoadParams<Page>, callback: LoadCallback<Page, InvoiceTransactionData>) {
        // We don't need to load before
        Unit
    }

    override fun loadAfter(params: LoadParams<Page>, callback: LoadCallback<Page, InvoiceTransactionData>) {
        networkState.postValue(LoadResult.loading())
        // With no stored key, completes with an empty list and no next key, so paging stops.
        nextPage?.also {
            journeyHistoryRepository.loadTransactions(it) {  result ->
                handleAfterResult(callback, result)
            }
        } ?: run {
            callback.onResult(listOf(), null)
            networkState.postValue(LoadResult.success())
        }
    }

    fun handleResult(
        result: Result,
        callback: (transactions: List<InvoiceTransactionData>) -> Unit
    ) {
        when (result) {
            is Result.Success -> {
                // A null response counts as success with an empty page and leaves nextPage as it
                // was.
                val successResponse: PagedContainer<InvoiceTransaction>? = result.response as PagedContainer<InvoiceTransaction>?
                successResponse?.let {
                    // Must be set before the callback runs, because the deliver helpers read it as
                    // the key they pass on.
                    nextPage = it.nextPage
                    callback(it.items.filterIsInstance<InvoiceTransaction>().map { InvoiceTransactionData.fromSdk(it) })
                } ?: run {
                    callback(listOf())
                }
                networkState.postValue(LoadResult.success())
            }

            is Result.Failure -> {
                // Only the error report is posted; no page reaches the paging callback.
                this.networkState.postValue(LoadResult.failure(result.errorReport))
            }
        }
    }

    private fun handleInitialResult(
        callback: LoadInitialCallback<Page, InvoiceTransactionData>,
        result: Result
    ) {
        handleResult(result) {
            callback.deliverInitialPage(it)
        }
    }

    private fun handleAfterResult(
        callback: LoadCallback<Page, InvoiceTransactionData>,
        result: Result
    ) {
        handleResult(result) {
            callback.deliverAfterPage(it)
        }
    }

    private fun LoadInitialCallback<Page, InvoiceTransactionData>.deliverInitialPage(transactions: List<InvoiceTransactionData>) {
        // The before key is null, since nothing loads before the first page.
        onResult(transactions, null, nextPage)
    }

    private fun LoadCallback<Page, InvoiceTransactionData>.deliverAfterPage(transactions: List<InvoiceTransactionData>) {
        onResult(transactions, nextPage)
    }

    companion object
}
