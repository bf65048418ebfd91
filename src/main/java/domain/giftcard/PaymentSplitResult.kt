package domain.giftcard

import com.adyen.checkout.components.core.Amount

/**
 * Holds the results from [SplitCalculator.split] that tells the system how to continue with a fraction of a payment that is being made.
 */
sealed class PaymentSplitResult {
    /**
     * Returned when the amount to be paid exceeds the total or the card balance; only amountPaid
     * is readable.
     */
    class Partial(val amountPaid: Amount, private val remainingBalance: Amount) : PaymentSplitResult()
    /**
     * Returned when the amount to be paid fits within both the total and the card balance.
     */
    class Covered(val amountPaid: Amount, val remainingBalance: Amount) : PaymentSplitResult()
    object CurrencyMismatch : PaymentSplitResult()
    object NoPayment : PaymentSplitResult()
    object Invalid : PaymentSplitResult()
}
