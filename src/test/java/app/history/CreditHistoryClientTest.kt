/*
 * Drives CreditHistoryClient against an ApiClient that records each request and keeps the last
 * callback, then fires that callback by hand to see what reaches the delegates. The page and total
 * tests check request paths and query strings before they answer. The last test steps
 * CreditHistoryAdapter through load states and watches the insert and remove notices for its
 * footer row.
 */
package app.history

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.RequestArgs
import app.error2.ErrorMessage
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import community.api.CreditHistoryDelegate
import community.api.CreditHistoryTotalDelegate
import credithistory.CreditHistoryAdapter
import format.NumberFormatter
import format.PriceTextFormatter
import journey.watch.LoadResult
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The credit history's page requests, how their answers reach the screen's delegates, and the list's loading footer row. */
class CreditHistoryClientTest {

    /**
     * Never answers by itself: fetch and fetchPaged store their callbacks so the test decides when
     * and how a request completes, and cancel, get and post do nothing.
     */
    private class RecordingApiClient : ApiClient {
        val requests = mutableListOf<RequestArgs>()
        /**
         * Only the latest callback of each kind is kept, so a second fetch would replace the
         * first.
         */
        var paged: ApiClient.PagedResultCallback? = null
        var single: ApiClient.ResultCallback? = null
        override fun cancel(requestArgs: RequestArgs, resultCallback: ApiClient.ResultCallback) = Unit
        override fun fetch(requestArgs: RequestArgs, cls: Class<*>, resultCallback: ApiClient.ResultCallback) {
            requests += requestArgs
            single = resultCallback
        }
        override fun fetchPaged(requestArgs: RequestArgs, cls: Class<*>, pagedResultCallback: ApiClient.PagedResultCallback) {
            requests += requestArgs
            paged = pagedResultCallback
        }
        override fun get(requestArgs: RequestArgs, obj: Any, cls: Class<*>, resultCallback: ApiClient.ResultCallback) = Unit
        override fun post(requestArgs: RequestArgs, obj: Any, cls: Class<*>, resultCallback: ApiClient.ResultCallback) = Unit
    }

    /**
     * Collects whatever the client forwards, so the test can see that a failure produced one error
     * report and no page.
     */
    private class Pages : CreditHistoryDelegate {
        val errors = mutableListOf<ErrorMessage>()
        val pages = mutableListOf<PagedContainer<*>>()
        override fun onError(errorReport: ErrorMessage) { errors += errorReport }
        override fun onPageLoaded(creditHistory: PagedContainer<*>) { pages += creditHistory }
    }

    @Test
    fun pageRequestCarriesItemsAndCursorAndFailuresBecomeErrorReports() {
        val api = RecordingApiClient()
        val client = CreditHistoryClient(api)
        val delegate = Pages()

        client.fetchCreditHistory(delegate, "community-1", Page.create(20, "abc"))

        val request = api.requests.single()
        assertEquals("v1/users/me/creditHistory/community-1", request.path.value)
        // Page.create(20, "abc") becomes items=20 followed by after=abc, in that order.
        assertEquals("?items=20&after=abc", request.urlQueryParams!!.toQueryString())

        // An error answer has to reach onError only, and onPageLoaded stays untouched.
        api.paged!!.onError(ErrorDescription(404, "gone", 404))
        assertEquals(1, delegate.errors.size)
        assertTrue(delegate.pages.isEmpty())
    }

    @Test
    fun firstPageDefaultsToTenItemsWithoutCursor() {
        // With no page, the count defaults to 10 and no after parameter is sent; Page.first(100)
        // keeps its count and also sends no cursor.
        assertEquals("?items=10", CreditHistoryClient(RecordingApiClient()).buildQueryParams(null).toQueryString())
        assertEquals("?items=100", CreditHistoryClient(RecordingApiClient()).buildQueryParams(Page.first(100)).toQueryString())
    }

    @Test
    fun totalIsHandedOnAsReceived() {
        val api = RecordingApiClient()
        var received: CreditHistoryTotal? = null
        CreditHistoryClient(api).fetchCreditHistoryTotal(object : CreditHistoryTotalDelegate {
            override fun onError(errorReport: ErrorMessage) = Unit
            override fun onTotalReceived(total: CreditHistoryTotal) { received = total }
        }, "community-1")

        assertEquals("v1/users/me/creditHistory/community-1/total", api.requests.single().path.value)
        val total = CreditHistoryTotal(1250, "CHF")
        // The total arrives in onTotalReceived as the same instance, not a copy.
        api.single!!.onSuccess(total)
        assertSame(total, received)
    }

    @Test
    fun theListsLoadingFooterRowIsRemovedAndInsertedAsTheLoadEndsAndStarts() {
        val adapter = CreditHistoryAdapter(PriceTextFormatter(NumberFormatter(Locale.ENGLISH))) {}
        val notices = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notices += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { notices += "removed $positionStart" }
        })
        // Loading, then success, then loading: the first loading call sends no insert or remove
        // notice, success removes the footer at position 0, and the second loading inserts it
        // there again.
        listOf(LoadResult.loading(), LoadResult.success(), LoadResult.loading()).forEach(adapter::setLoadState)
        assertEquals(listOf("removed 0", "inserted 0"), notices)
    }
}
