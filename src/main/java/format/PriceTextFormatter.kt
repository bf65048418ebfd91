/*
 * Lays out a price vertically: a leading newline, an optional minus, the formatted absolute amount
 * with a newline between characters, then the currency unbroken.
 */
package format

import kotlin.math.absoluteValue

class PriceTextFormatter(private val priceFormatter: NumberFormatter) {

    fun formatPrice(amount: Double, currency: String) = buildString {
        append("\n")
        if (amount < 0) append("-")
        val priceNumber = amount.absoluteValue
        append(priceFormatter.formatNumber(priceNumber).toCharArray().joinToString("\n"))
        append(currency)
    }
}
