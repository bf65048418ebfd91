package invoices.ui

import app.history2.NavigationDirections
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import app.navigation2.NavCommand
import com.zalririx.common.navigation.Navigation

sealed class InvoiceListItem : Navigation() {

    class TransactionInvoiceItem(
        private val transaction: InvoiceTransactionData
    ) : InvoiceListItem() {

        /**
         * Built once, when the item is created, for this item's transaction.
         */
        override val navCommand = NavCommand.Navigate(NavigationDirections.forTransaction(transaction))
    }
}
