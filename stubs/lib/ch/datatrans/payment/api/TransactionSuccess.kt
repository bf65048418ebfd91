// Stands in for the Datatrans SDK's successful transaction result (the Datatrans SDK is not served here).
package ch.datatrans.payment.api

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

class TransactionSuccess(
    val mobileToken: String,
    val savedPaymentMethod: SavedPaymentMethod?,
)
