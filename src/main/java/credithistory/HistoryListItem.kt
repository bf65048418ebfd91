/*
 * List entries that navigate from history. Each builds its NavCommand.Navigate once at
 * construction, so navCommand returns the same instance on every call.
 */
package credithistory

import app.history2.NavigationDirections
import app.navigation2.NavCommand
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import app.navigation2.ResultNavigator

sealed class HistoryListItem : ResultNavigator() {

    class PromotionItem(promotionId: String) : HistoryListItem() {

        /**
         * null is passed as the first argument; only promotionId varies.
         */
        private val promotion = NavCommand.Navigate(
            NavigationDirections.promotionDetailsFromHistory(null, promotionId)
        )

        override fun navCommand(): NavCommand.Navigate = promotion
    }

    class InvoiceItem2(
        invoiceTransaction: InvoiceTransactionData
    ) : HistoryListItem() {

        /**
         * The invoice data is captured here and cannot change afterwards.
         */
        private val invoice = NavCommand.Navigate(
            NavigationDirections.transactionDetails(
                invoiceTransaction = invoiceTransaction
            )
        )

        override fun navCommand(): NavCommand.Navigate {
            return invoice
        }
    }
}
