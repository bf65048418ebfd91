package paymenterror

/**
 * An error of the Adyen drop-in, with its cause.
 */
class AdyenException(cause: Throwable) : Exception(cause.message, cause)
