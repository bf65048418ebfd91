package payment

/**
 * What a payment profile allows in the current community (PaymentMethodValidator2.checkPaymentProfile).
 */
enum class PaymentProfileStatus {
    /** The community takes no payment, so the profile is not checked. */
    NOT_APPLICABLE,
    VALID,
    INSOLVENT,
    /** None of the profile's payment methods is taken by the community's payment providers. */
    OUT_OF_COMMUNITY,
    /** Every payment method that the community takes was refused. */
    REFUSED_PAYMENT_METHODS,
    PAYMENT_METHOD_MISSING,
}
