package com.zalririx.common.domain.model

/**
 * PaymentApiException carries this type and uses the constant's name as its message, so renaming a
 * constant also changes that exception message.
 */
enum class PaymentApiExceptionType {

    /**
     * The access token is invalid or expired.
     */
    AUTH_ERROR,

    /**
     * A specific resource already exists.
     */
    ALREADY_EXIST,

    /**
     * A specific resource was not found.
     */
    NOT_FOUND,

    /**
     * The payment service refused to add the payment method.
     */
    PAYMENT_METHOD_REJECTED,

    /**
     * The payment method was not found.
     */
    PAYMENT_METHOD_NOT_FOUND,

    /**
     * The payment profile does not exist.
     */
    PAYMENT_PROFILE_DOES_NOT_EXIST,

    /**
     * A generic server error.
     */
    SERVER_ERROR,

    /**
     * The user has a tracker running and cannot perform the requested action.
     */
    USER_HAS_ACTIVE_TRACKER,

    /**
     * The payment method is used by unsettled transactions.
     */
    USED_BY_UNSETTLED_TRANSACTIONS,
}
