package community.api

import app.error2.ErrorMessage
import com.zalririx.sdk.api.domains.PagedContainer

/** Receives one loaded page of the credit history, or the error report of a failed load. */
interface CreditHistoryDelegate {
    fun onError(errorReport: ErrorMessage)

    fun onPageLoaded(creditHistory: PagedContainer<*>)
}
