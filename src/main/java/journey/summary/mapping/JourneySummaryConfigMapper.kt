/*
 * Converts the journey summary configuration data object into the domain model, copying only its
 * requestRating value across.
 */
package journey.summary.mapping

import com.zalririx.androidkit.journey.details.data.model.JourneySummaryConfigDto
import com.zalririx.androidkit.journey.details.domain.model.JourneySummaryConfig

class JourneySummaryConfigMapper {
    fun mapToConfig(data: JourneySummaryConfigDto): JourneySummaryConfig =
        JourneySummaryConfig(data.requestRating)
}
