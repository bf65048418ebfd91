/*
 * Wraps PriceUiModelMapper to build a price row. The currency set here is stored in that shared
 * mapper and used by later mappings.
 */
package banner

import app.ui.ext.visibility
import com.zalririx.common.domain.model.Money
import com.zalririx.common.model.PriceItemUiModel

class PriceItemMapper(
  private val priceUiModelMapper: PriceUiModelMapper
) {

  fun setCurrency(currency: String?) {
    priceUiModelMapper.setCurrency(currency)
  }

  fun toPriceItemUiModel(price: Money?) = PriceItemUiModel(
    price = price?.let {
      priceUiModelMapper.toPriceUiModel(it.value)
    },
    priceVisibility = (price != null).visibility,
    emptyPriceVisibility = (price == null).visibility
  )
}
