package results

/**
 * How the payment drop-in ended: cancelled by the user, failed with an error, or finished with
 * the payload it returned (a payment method type or a refusal reason).
 */
sealed class PaymentResult {
    object Canceled : PaymentResult()

    data class Error(val error: String?) : PaymentResult()

    data class Finished(val payload: String) : PaymentResult()
}
