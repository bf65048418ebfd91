// Stands in for the Datatrans SDK's transaction listener (the Datatrans SDK is not served here).
package ch.datatrans.payment.api

import ch.datatrans.payment.exception.TransactionException

interface TransactionListener {
    fun onTransactionSuccess(result: TransactionSuccess)

    fun onTransactionError(exception: TransactionException)

    fun onTransactionCancel(mobileToken: String) {}
}
