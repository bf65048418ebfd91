// Stands in for the Datatrans SDK's transaction start (the Datatrans SDK is not served here): a started transaction stays pending; no payment page opens and nothing is paid.
package ch.datatrans.payment.api

import android.app.Activity

object TransactionRegistry {
    private val started = mutableListOf<Transaction>()

    /** The transactions started so far, still pending: only a test answers them, through their listener. */
    val pendingTransactions: List<Transaction>
        get() = synchronized(started) { started.toList() }

    fun startTransaction(activity: Activity, transaction: Transaction) {
        synchronized(started) { started += transaction }
    }
}
