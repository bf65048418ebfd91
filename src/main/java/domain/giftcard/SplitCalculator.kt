package domain.giftcard

import app.codec.isEmpty
import com.adyen.checkout.components.core.Amount
import kotlin.math.min

internal object SplitCalculator {

    /**
     * Splits the payment and the remaining balance of a gift card.
     *
     * @param amount - the total Amount which needs to be paid.
     * @param remainingBalance - the gift card's remaining balance.
     * @param amountToBePaid - the amount, to be paid, by using the provided gift card.
     *
     * @return a [PaymentSplitResult] depending on the given amounts.
     */
    fun split(
        amount: Amount?,
        remainingBalance: Amount?,
        amountToBePaid: Amount?
    ): PaymentSplitResult {
        // Check order matters: a missing or non-positive payment wins over an invalid total or a
        // currency mismatch.
        if (amountToBePaid == null || amountToBePaid.value <= 0) {
            return PaymentSplitResult.NoPayment
        } else if (amount == null || amount.value <= 0) {
            return PaymentSplitResult.Invalid
        } else if (amountToBePaid.currency != amount.currency) {
            return PaymentSplitResult.CurrencyMismatch
        } else if (remainingBalance != null && remainingBalance.currency != amountToBePaid.currency) {
            return PaymentSplitResult.CurrencyMismatch
        } else {
            return splitAmounts(amount, remainingBalance, amountToBePaid)
        }
    }

    private fun splitAmounts(
        amount: Amount,
        remainingBalance: Amount?,
        amountToBePaid: Amount
    ): PaymentSplitResult {
        // The total, capped by the card balance unless the balance is missing or empty.
        val afterRemainingBalanceValue = if (remainingBalance == null || remainingBalance.isEmpty) amount.value else min(amount.value, remainingBalance.value)
        val countPaid = min(afterRemainingBalanceValue, amountToBePaid.value)
        // Remaining is the total minus what is paid, not the card balance minus it. Example: total
        // 100, balance 30, to pay 50 gives paid 30, remaining 70, Partial.
        val deductedRemainingBalance = amount.value - countPaid

        val currency = amountToBePaid.currency
        val paidAmount = Amount()
        paidAmount.currency = currency
        paidAmount.value = countPaid
        val remaining = Amount()
        remaining.currency = currency
        remaining.value = deductedRemainingBalance

        // Example: total 100, balance 80, to pay 50 gives paid 50, remaining 50, Covered.
        return if (afterRemainingBalanceValue >= amountToBePaid.value) {
            PaymentSplitResult.Covered(paidAmount, remaining)
        } else {
            PaymentSplitResult.Partial(paidAmount, remaining)
        }
    }
}
