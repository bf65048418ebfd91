// Stands in for the Datatrans SDK's saved card (the Datatrans SDK is not served here).
package ch.datatrans.payment.paymentmethods

class SavedCard(
    type: PaymentMethodType,
    alias: String,
    val maskedCardNumber: String?,
    val cardExpiryDate: CardExpiryDate?,
) : SavedPaymentMethod(type, alias)
