/*
 * Turns a raw integer amount into a formatted price with its currency, a negative-sign visibility
 * and a spoken description.
 */
package banner

import app.ui.ext.visibility
import com.zalririx.common.domain.model.MONEY_AMOUNT_DIVIDER
import com.zalririx.common.model.PriceUiModel
import format.NumberFormatter
import format.PriceTextFormatter

class PriceUiModelMapper(
  private val priceFormatter: NumberFormatter,
  private val priceAccessibilityFormatter: PriceTextFormatter
) {

  /**
   * This is mutable state shared across calls. Set it with setCurrency before mapping, otherwise
   * prices carry an empty currency.
   */
  private var currency: String? = null

  fun setCurrency(currency: String?) {
    this.currency = currency
  }

  fun toPriceUiModel(value: Int): PriceUiModel {
    // amounts come in ten-thousandths of the currency unit
    val money = value / MONEY_AMOUNT_DIVIDER
    val safeCurrency = currency.orEmpty()
    // The same divided amount and currency feed both the visible text and the accessibility
    // description.
    return PriceUiModel(
      amount = priceFormatter.formatNumber(money),
      currency = safeCurrency,
      negativeSignVisibility = (money < 0).visibility,
      accessibilityDescription = priceAccessibilityFormatter.formatPrice(money, safeCurrency)
    )
  }
}
