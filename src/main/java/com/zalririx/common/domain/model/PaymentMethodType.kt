/*
 * Enumerates the payment method kinds, card brands and wallets alike, used by both PaymentMethod
 * and PaymentMethodDraft.
 */
package com.zalririx.common.domain.model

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
    VISA
}
