/*
 * Pairs a money amount with its currency, with equality and hash built from both values together.
 */
package com.zalririx.common.domain.model

class CreditHistoryTotal(
    val amount: Money,
    val currency: CurrencyId
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditHistoryTotal) return false

        // Both fields must match, so equal amounts in different currencies stay distinct.
        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditHistoryTotal(" +
                "amount=$amount, " +
                "currency=$currency)"
    }

}
