/*
 * Turns an integer amount and a currency code into a styled SpannableString. formatAmount builds
 * text of the form currency, space, optional minus sign, then the amount divided by
 * MONEY_AMOUNT_DIVIDER to two decimals. buildSpannable styles the currency part, and
 * buildAmountText can additionally color a negative number. A null amount or currency gives a
 * plain -- placeholder.
 */
package ui.money

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import app.ui.typeface.TypefaceProvider
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.MONEY_AMOUNT_DIVIDER
import java.util.Locale
import kotlin.math.abs
import timber.log.Timber

object AmountFormatter {

    private fun formatAmount(
        amount: Int,
        currency: String,
        locale: Locale
    ): String {
        val negativeSymbol = if (amount < 0) "-" else ""
        // The absolute value is formatted here so that the sign sits between the currency and the
        // number rather than inside it. The locale decides the decimal separator.
        val amountInCHF = String.format(locale, "%1.2f", abs(amount).toDouble() / MONEY_AMOUNT_DIVIDER)

        return String.format(
            locale,
            "%s %s%s",
            currency,
            negativeSymbol,
            amountInCHF
        ).also { Timber.d("Formatted string $it") }
    }

    private fun buildSpannable(
        formattedText: String,
        currency: String,
        context: Context
    ): SpannableString {
        val spannableString = SpannableString(formattedText)
        // formatAmount puts the currency first, so the styled range covers exactly the currency
        // code, for example 0 to 3 for CHF.
        val startIndex = formattedText.indexOf(currency)
        val endIndex = startIndex + currency.length

        // Apply styling
        spannableString.setSpan(
            TypefaceProvider(context),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Gray color and 0.8 relative size are applied to the same range, so the currency reads
        // smaller and muted next to the number.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.grayscale_030)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    fun buildAmountText(
        amount: Int?,
        currency: String?,
        context: Context,
        highlightNegative: Boolean = false,
        locale: Locale = Locale.getDefault()
    ): SpannableString {
        return if (amount != null && currency != null) {
            val formattedAmount = formatAmount(amount, currency, locale)
            val spannableString = buildSpannable(formattedAmount, currency, context)

            // Highlighting is opt-in, so with highlightNegative false a negative amount keeps the
            // default color.
            if (highlightNegative && amount < 0) {
                // The range runs from just after the currency to the end, covering the space, the
                // minus sign and the digits. For CHF -12.50 that is 3 to 10.
                val startIndex = formattedAmount.indexOf(currency) + currency.length
                val endIndex = formattedAmount.length

                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_confirm)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableString
        } else {
            // A missing amount or currency yields the plain placeholder with no spans.
            SpannableString("--")
        }
    }
}
