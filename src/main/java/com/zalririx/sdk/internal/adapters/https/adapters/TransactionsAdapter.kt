/*
 * Fetches the current user's transactions as a page or singly, with results delivered
 * asynchronously through callbacks. The list call receives raw JSON that DeserializingCallback
 * decodes with TransactionListSerializer, while the single lookup is decoded straight into
 * Transaction.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.utils.TransactionListSerializer
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class TransactionsAdapter(authorized: Retrofit) : TransactionHttpAdapter {

    private val transactionsApi = authorized.create(TransactionsApi::class.java)

    override fun getTransactions(page: Page, callback: PagedHttpCallback<Transaction>) {
        // Retrofit omits null query values, so a first page with after = null and 20 items
        // requests v2/users/me/transactions?items=20.
        transactionsApi.listTransactions(
            items = page.items(),
            after = page.after(),
        )
            .enqueue(DeserializingCallback(callback, TransactionListSerializer))
    }

    override fun getTransactionById(transactionId: String, callback: HttpCallback<Transaction>) {
        transactionsApi.getTransaction(transactionId).enqueue(callback)
    }

    interface TransactionsApi {
        @GET("v2/users/me/transactions")
        fun listTransactions(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<kotlinx.serialization.json.JsonElement>

        @GET("v2/users/me/transactions/{transactionId}")
        fun getTransaction(@Path("transactionId") transactionId: String): Call<Transaction>
    }
}
