/*
 * Callback-based reads of transactions: one by its id through HttpCallback, or a page at a time
 * through PagedHttpCallback.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

/**
 * The user's transactions, as HistoricalDataProviderImpl reads them.
 */
interface TransactionHttpAdapter {
    /**
     * The id is a plain String, not a typed id.
     */
    fun getTransactionById(transactionId: String, callback: HttpCallback<Transaction>)

    fun getTransactions(page: Page, callback: PagedHttpCallback<Transaction>)
}
