package stations

import com.zalririx.common.domain.model.StationId
import com.zalririx.common.sdk.domain.model.StationResponse

/**
 * The app backend's stations, read one at a time (the check-in station's lookup).
 */
interface TicketDataSource {
    suspend fun getStation(id: StationId): StationResponse
}
