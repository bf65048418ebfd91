/*
 * Gives the transaction list item a navigation command to transaction details; it is built once
 * per item and returned by every navCommand call.
 */
package invoices.ui

import app.history2.NavigationDirections
import com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

sealed class InvoiceListItem : ResultNavigator() {

    class TransactionInvoiceItem(
        private val transaction: InvoiceTransactionData
    ) : InvoiceListItem() {

        private val navigation = NavCommand.Navigate(NavigationDirections.transactionDetails(transaction))

        override fun navCommand(): NavCommand = navigation
    }
}
