// Stands in for the Datatrans SDK's transaction (the Datatrans SDK is not served here): its mobile token, options and listener.
package ch.datatrans.payment.api

class Transaction(val mobileToken: String) {
    val options = TransactionOptions()

    private var transactionListener: TransactionListener? = null

    val listener: TransactionListener?
        get() = transactionListener

    fun setListener(listener: TransactionListener) {
        transactionListener = listener
    }
}
