package mappers

import banner.PriceUiModelMapper
import com.zalririx.common.domain.model.CurrencyId
import com.zalririx.common.domain.model.Money
import com.zalririx.promotion.ui.model.VouchersAmountUiModel

/**
 * Formats the credit left on the user's vouchers in the community's currency.
 */
class VouchersAmountMapper(private val priceUiModelMapper: PriceUiModelMapper) {

    fun map(amount: Pair<CurrencyId?, Money>): VouchersAmountUiModel {
        priceUiModelMapper.setCurrency(amount.first?.value)
        return VouchersAmountUiModel(priceUiModelMapper.toPriceUiModel(amount.second.value))
    }
}
