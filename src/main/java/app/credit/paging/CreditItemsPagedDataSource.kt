package app.credit.paging

import O1.s_2
import androidx.lifecycle.MutableLiveData
import app.result.Result
import app.tracking.CreditHistoryGateway
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import journey.watch.LoadResult

class CreditItemsPagedDataSource(private val creditRepository: CreditHistoryGateway) : s_2<Page, CreditItem>() {

    val loadState: MutableLiveData<LoadResult> = MutableLiveData()
    private var nextPage: Page? = null
    private var query: String? = null

    override fun k(params: s_2.d_2<Page>, callback: s_2.a_2<Page, CreditItem>) {
        loadState.n(LoadResult.loading())
        // With no nextPage, the callback gets an empty list and a null key, and loadState reports
        // success without a repository call.
        nextPage?.also { page ->
            creditRepository.loadPages(query, page) { result ->
                handleResult(result) { creditItems -> callback.a(creditItems, nextPage) }
            }
        } ?: run {
            callback.a(emptyList(), null)
            loadState.n(LoadResult.success())
        }
    }

    override fun m(params: s_2.d_2<Page>, callback: s_2.a_2<Page, CreditItem>) {
        d()
    }

    override fun o(params: s_2.c_2<Page>, callback: s_2.b_2<Page, CreditItem>) {
        loadState.n(LoadResult.loading())
        // The initial load always requests Page.first(100) with the current query, whatever params
        // hold.
        creditRepository.loadPages(query, Page.first(100)) { result ->
            handleResult(result) { creditItems -> callback.b(creditItems, null, nextPage) }
        }
    }

    companion object

    fun handleResult(result: Result<PagedContainer<CreditItem>>, callback: (items: List<CreditItem>) -> Unit) {
        when (result) {
            is Result.Success -> {
                // A null response yields an empty list and leaves nextPage unchanged.
                result.response?.let { container ->
                    nextPage = container.nextPage
                    callback(ArrayList(container.items))
                } ?: run {
                    callback(emptyList())
                }
                loadState.n(LoadResult.success())
            }
            is Result.Failure -> {
                // On failure the callback is never invoked; only loadState carries the error
                // report.
                val errorMessage = result.errorReport
                loadState.n(LoadResult.failure(errorMessage))
            }
        }
    }

    /**
     * This only stores the query for the next load and does not reload anything.
     */
    fun setQuery(value: String?) {
        this.query = value
    }
}
