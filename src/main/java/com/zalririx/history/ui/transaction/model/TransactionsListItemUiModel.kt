/*
 * List rows are either one invoice transaction or a single shared footer.
 */
package com.zalririx.history.ui.transaction.model

import com.zalririx.common.domain.model.Transaction

sealed interface TransactionsListItemUiModel {
    data object Footer : TransactionsListItemUiModel

    data class Item(
        val transaction: Transaction.InvoiceTransaction
    ) : TransactionsListItemUiModel
}
