// Stands in for the Datatrans SDK's transaction options (the Datatrans SDK is not served here).
package ch.datatrans.payment.api

class TransactionOptions {
    var appCallbackScheme: String? = null
    var isTesting: Boolean = false
}
