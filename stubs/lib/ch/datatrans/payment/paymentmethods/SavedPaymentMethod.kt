// Stands in for the Datatrans SDK's saved (aliased) payment method (the Datatrans SDK is not served here).
package ch.datatrans.payment.paymentmethods

open class SavedPaymentMethod(
    val type: PaymentMethodType,
    val alias: String,
)
