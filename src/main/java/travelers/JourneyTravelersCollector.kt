/*
 * Builds a journey's traveler list by placing the user traveler, made from the journey's fare type
 * name, ahead of the journey's own travelers.
 */
package travelers

import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.TravelerDetails

class JourneyTravelersCollector(private val getUserTraveller: UserTravelerProvider) {
    suspend fun collectTravelers(journeyData: JourneyData): Result<List<TravelerDetails>> {
        val ticketDisplayName = journeyData.selvaFen.fareTypeDisplayName.orEmpty()
        val userTraveler = getUserTraveller.getUserTraveller(ticketDisplayName)
        // Provider failures pass through unchanged; the !! holds because a non-success Result
        // always carries an exception.
        return when {
            userTraveler.isSuccess -> runCatching {
                listOf(userTraveler.getOrThrow()) + journeyData.travelers
            }
            else -> Result.failure(userTraveler.exceptionOrNull()!!)
        }
    }
}
