/*
 * Turns one journey record into its history-row model by combining the price conversion with the
 * departure and arrival details from the three injected mappers.
 */
package app.history3

import banner.PriceItemMapper
import com.zalririx.common.domain.model.JourneyData

class JourneyHistoryItemMapper(
        private val priceMapper: PriceItemMapper,
        private val departureMapper: JourneyEndMapper,
        private val arrivalMapper: JourneyStartMapper
) {

    fun map(data: JourneyData): JourneyHistoryItemUiModel {
        // This runs before toPriceItemUiModel on the same mapper instance, so each call to map
        // supplies this journey's currency (null included) ahead of its price.
        priceMapper.setCurrency(data.currency?.value)

        return JourneyHistoryItemUiModel(
                data = data,
                price = priceMapper.toPriceItemUiModel(data.price),
                departure = departureMapper.map(data),
                arrival = arrivalMapper.map(data)
        )
    }
}
