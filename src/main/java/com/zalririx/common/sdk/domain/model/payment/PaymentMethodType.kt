package com.zalririx.common.sdk.domain.model.payment

/**
 * The payment method types that a payment provider of a community accepts.
 */
enum class PaymentMethodType {
    AMEX,
    APPLE_PAY,
    BANCONTACT,
    BYJUNO,
    CHINA_UNION_PAY,
    DANKORT,
    EASY_PAY,
    GOOGLE_PAY,
    JCB,
    KLARNA_PAY_NOW,
    MASTER_CARD,
    MOBILE_PAY,
    PAYPAL,
    POST_FINANCE,
    REKA,
    SEPA_LASTSCHRIFT,
    TWINT,
    VISA,
}
