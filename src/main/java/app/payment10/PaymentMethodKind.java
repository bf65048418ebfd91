/*
 * Eleven kinds: two selection entries, then the concrete payment methods.
 */
package app.payment10;

/**
 * Type of the payment method.
 */
public enum PaymentMethodKind {
    PAYMENT_METHOD_ALIAS_SELECTION,
    PAYMENT_METHOD_SELECTION,
    CREDIT_CARD,
    PAYPAL,
    GOOGLE_PAY,
    SAMSUNG_PAY,
    TWINT,
    KLARNA,
    SWISH,
    CYRAZO,
    MOBILE_PAY
}
