/*
 * Formats a double with the locale's grouping and decimal separators, always showing at least two
 * fraction digits.
 */
package format

import java.text.NumberFormat
import java.util.Locale

class NumberFormatter(private val locale: Locale) {

  fun formatNumber(number: Double): String {
    val numberFormat = NumberFormat.getNumberInstance(locale)
    numberFormat.minimumFractionDigits = 2
    return numberFormat.format(number)
  }
}
