/*
 * Builds the price section of the journey details screen from JourneyData. It sets the currency on
 * the shared PriceUiModelMapper before any price is converted. It then formats the price, and the
 * raw price only when the config allows it. It derives two visibilities from whether either price
 * is missing.
 */
package app.journey3

import app.config.ConfigProvider
import app.ui.ext.VisibilityMapper
import banner.PriceUiModelMapper
import com.zalririx.androidkit.journey.details.model.JourneyDetailsPriceInfoUiModel
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.model.PriceUiModel

class JourneyDetailsPriceInfoMapper(
    private val priceUiModelMapper: PriceUiModelMapper,
    private val configProvider: ConfigProvider,
) {
    fun toPriceInfoUiModel(data: JourneyData): JourneyDetailsPriceInfoUiModel {
        // Must run before both toPriceUiModel calls, because the converter keeps the currency as
        // state. A null currency is passed on as is.
        priceUiModelMapper.setCurrency(data.currency?.value)
        // True if either price is null. For example, a price of 3.20 with no raw price gives true,
        // so contentVisibility gets true and loadingVisibility gets false. Config does not affect
        // this check.
        val shouldShowOfflinePrice = data.price == null || data.rawPrice == null
        return JourneyDetailsPriceInfoUiModel(
            price = data.price?.let { priceUiModelMapper.toPriceUiModel(it.value) },
            rawPrice = getPriceUiModel(data),
            contentVisibility = VisibilityMapper.toVisibility(shouldShowOfflinePrice),
            loadingVisibility = VisibilityMapper.toVisibility(!shouldShowOfflinePrice),
        )
    }

    /**
     * Returns null when the config turns raw prices off, even if a raw price is present.
     */
    private fun getPriceUiModel(data: JourneyData): PriceUiModel? = data
        .takeIf { configProvider.shouldShowRawPrice() }
        ?.rawPrice
        ?.let { priceUiModelMapper.toPriceUiModel(it.value) }
}
