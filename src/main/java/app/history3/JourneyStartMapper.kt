package app.history3

import banner.DayTimeMapper
import com.zalririx.common.domain.model.JourneyData

/**
 * Responsible for mapping the [JourneyData] to [JourneyHistoryItemUiModel.BoundInfoUiModel]
 */
class JourneyStartMapper(
    private val dayTimeMapper: DayTimeMapper
) {

    /**
     * Map data to [JourneyHistoryItemUiModel.BoundInfoUiModel]
     * @param data the [JourneyData] containing the journey data.
     */
    fun map(data: JourneyData): JourneyHistoryItemUiModel.BoundInfoUiModel {
        // A missing station maps to an empty name, so the station field is never null.
        return JourneyHistoryItemUiModel.BoundInfoUiModel(
            stationName = data.endStation?.name ?: "",
            time = dayTimeMapper.toDayTimeUiModel(data.checkOut.timestamp.value)
        )
    }
}
