// Stands in for the Datatrans SDK's card expiry date (the Datatrans SDK is not served here).
package ch.datatrans.payment.paymentmethods

data class CardExpiryDate(
    val month: Int,
    val year: Int,
)
