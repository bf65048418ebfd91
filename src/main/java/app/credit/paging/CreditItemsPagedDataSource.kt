/*
 * Loads credit history items page by page from a gateway for the paging library, keyed by Page.
 * The initial load requests the first page of 100 items, and each successful response stores the
 * next page key for later appends. Each load posts loading and then success or failure to
 * loadState. The query set through setQuery is passed to every request.
 */
package app.credit.paging

import androidx.paging.PageKeyedDataSource
import androidx.lifecycle.MutableLiveData
import app.result.Result
import app.tracking.CreditHistoryGateway
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import journey.watch.LoadResult

class CreditItemsPagedDataSource internal constructor(private val creditRepository: CreditHistoryGateway) : PageKeyedDataSource<Page, CreditItem>() {

    val loadState: MutableLiveData<LoadResult> = MutableLiveData()
    /**
     * Replaced on each successful response; when null, loadAfter ends the list instead of
     * requesting more.
     */
    private var nextPage: Page? = null
    private var query: String? = null

    override fun loadAfter(params: LoadParams<Page>, callback: LoadCallback<Page, CreditItem>) {
        loadState.postValue(LoadResult.loading())
        nextPage?.also { page ->
            creditRepository.loadPages(query, page) { result ->
                handleResult(result) { creditItems -> callback.onResult(creditItems, nextPage) }
            }
        } ?: run {
            // With no stored next page, an empty result with a null key tells paging there is
            // nothing more to append.
            callback.onResult(emptyList(), null)
            loadState.postValue(LoadResult.success())
        }
    }

    override fun loadBefore(params: LoadParams<Page>, callback: LoadCallback<Page, CreditItem>) {
    }

    override fun loadInitial(params: LoadInitialParams<Page>, callback: LoadInitialCallback<Page, CreditItem>) {
        loadState.postValue(LoadResult.loading())
        creditRepository.loadPages(query, Page.first(100)) { result ->
            handleResult(result) { creditItems -> callback.onResult(creditItems, null, nextPage) }
        }
    }

    companion object

    /**
     * Shared by both loads. On success it records the container's next page before invoking the
     * callback, so the nextPage passed to paging is the key just received; a null response
     * delivers an empty list. On failure the paging callback is not invoked, and only loadState
     * carries the error report.
     */
    fun handleResult(result: Result, callback: (items: List<CreditItem>) -> Unit) {
        when (result) {
            is Result.Success -> {
                (result.response as PagedContainer<CreditItem>?)?.let { container ->
                    nextPage = container.nextPage
                    callback(ArrayList(container.items))
                } ?: run {
                    callback(emptyList())
                }
                loadState.postValue(LoadResult.success())
            }
            is Result.Failure -> {
                val errorMessage = result.errorReport
                loadState.postValue(LoadResult.failure(errorMessage))
            }
        }
    }

    fun setQuery(value: String?) {
        this.query = value
    }
}
