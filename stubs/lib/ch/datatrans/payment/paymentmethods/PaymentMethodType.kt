// Stands in for the Datatrans SDK's payment method types (the Datatrans SDK is not served here).
package ch.datatrans.payment.paymentmethods

enum class PaymentMethodType {
    VISA,
    MASTER_CARD,
    EASYPAY,
    POST_FINANCE_CARD,
    AMERICAN_EXPRESS,
    PAY_PAL,
    TWINT,
    REKA,
    SEPA,
}
