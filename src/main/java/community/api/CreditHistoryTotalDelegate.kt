package community.api

import app.error2.ErrorMessage
import com.zalririx.common.sdk.domain.model.creditHistory.CreditHistoryTotal

/** Receives the credit history total, or the error report of a failed load. */
interface CreditHistoryTotalDelegate {
    fun onError(errorReport: ErrorMessage)

    fun onTotalReceived(total: CreditHistoryTotal)
}
