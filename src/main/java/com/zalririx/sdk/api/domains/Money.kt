package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.utils.Log
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A class representing money value. It is stored in 1/10000th of standard currency unit
 */
@Serializable
@JvmInline
value class Money(val value: Int) {
    /**
     * Stored units are ten-thousandths, so a value of 12500 gives an amount of 1.25.
     */
    val amount get() = value / 10000.0
    /**
     * formatter provides Locale formatting, sdk client should pass currency separately
     */
    fun getMoneyFormattedString(currency: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.maximumFractionDigits = 2
        try {
            // An unknown currency code is only logged, and formatting falls back to the default
            // locale's currency.
            format.currency = Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            Log.printStackTrace(e)
        }
        return format.format(this.amount)
    }
}
