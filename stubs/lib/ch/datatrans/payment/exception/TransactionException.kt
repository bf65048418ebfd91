// Stands in for the Datatrans SDK's transaction failure (the Datatrans SDK is not served here).
package ch.datatrans.payment.exception

open class TransactionException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
