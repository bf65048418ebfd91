/*
 * Fetches a community's credit history, one page at a time, and its total through the shared API
 * client, and reports each outcome to a delegate supplied by the caller. fetchCreditHistory builds
 * its query with buildQueryParams and routes the paged response through CreditHistoryCallback.
 * fetchCreditHistoryTotal makes a single fetch and routes the response through
 * CreditHistoryTotalCallback. Both callbacks convert an ErrorDescription into an error report
 * before passing it to the delegate.
 */
package app.history

import app.api.ApiClient
import app.api.RequestArgsFactory
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import community.api.CreditHistoryDelegate
import community.api.CreditHistoryTotalDelegate

class CreditHistoryClient(
  private val zalririxApiClient: ApiClient,
) {
  companion object {
    /**
     * Used as the "items" value when no page is given or the page has no item count, so a first
     * request asks for 10 items.
     */
    private const val DEFAULT_PAGING_OFFSET = 10
    private const val ITEMS_REQUEST_PARAM = "items"
    private const val AFTER_REQUEST_PARAM = "after"
  }

  fun fetchCreditHistory(
    delegate: CreditHistoryDelegate,
    communityId: String,
    page: Page?,
  ) {
    zalririxApiClient.fetchPaged(
      RequestArgsFactory.ofPathWithParams(
        "v1/users/me/creditHistory/$communityId",
        buildQueryParams(page),
      ),
      Array<CreditItem>::class.java,
      CreditHistoryCallback(delegate),
    )
  }

  fun fetchCreditHistoryTotal(
    delegate: CreditHistoryTotalDelegate,
    communityId: String,
  ) {
    zalririxApiClient.fetch(
      RequestArgsFactory.ofPath("v1/users/me/creditHistory/$communityId/total"),
      CreditHistoryTotal::class.java,
      CreditHistoryTotalCallback(delegate),
    )
  }

  /**
   * With a null page this yields only items=10. A page with 25 items and an "after" cursor yields
   * items=25 and after=<cursor>. A page with only a cursor yields items=10 plus the cursor.
   */
  fun buildQueryParams(page: Page?): UrlQueryParams {
    val items = page?.items() ?: DEFAULT_PAGING_OFFSET

    val params = mutableListOf(UrlQueryParam(ITEMS_REQUEST_PARAM, items.toString()))
    // The cursor parameter is added only when the page carries one, so the first request has no
    // "after" key at all.
    page?.after()?.let { params.add(UrlQueryParam(AFTER_REQUEST_PARAM, it)) }

    return UrlQueryParams(params)
  }

  private class CreditHistoryCallback(
    private val delegate: CreditHistoryDelegate,
  ) : ApiClient.PagedResultCallback {
    override fun onError(error: ErrorDescription) {
      delegate.onError(error.toErrorReport())
    }

    override fun onPageLoaded(response: PagedContainer<*>) {
      delegate.onPageLoaded(response)
    }
  }

  private class CreditHistoryTotalCallback(
    private val delegate: CreditHistoryTotalDelegate,
  ) : ApiClient.ResultCallback {
    override fun onError(error: ErrorDescription) {
      delegate.onError(error.toErrorReport())
    }

    /**
     * The cast throws ClassCastException if the client delivers any other type, so it depends on
     * fetchCreditHistoryTotal passing CreditHistoryTotal::class.java as the response class.
     */
    override fun onSuccess(response: Any) {
      onTotalReceived(response as CreditHistoryTotal)
    }

    fun onTotalReceived(response: CreditHistoryTotal) {
      delegate.onTotalReceived(response)
    }
  }
}
