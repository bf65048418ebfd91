// Stands in for Adyen Checkout's Drop-in service results (Adyen Checkout 5 is not served here).
package com.adyen.checkout.dropin

sealed class DropInServiceResult {
    data class Finished(val result: String) : DropInServiceResult()
    data class Action(val action: String) : DropInServiceResult()
    data class Cancelled(val reason: String?) : DropInServiceResult()
    data class Error(val reason: String?) : DropInServiceResult()
}
