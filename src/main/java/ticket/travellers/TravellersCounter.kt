/*
 * Counts travelers by kind for the ticket header, with users and humans both counted as people.
 */
package ticket.travellers

import com.zalririx.common.domain.model.Traveler
import com.zalririx.ticket.ui.model.TicketTravellersCounterUiModel

class TravellersCounter {
    fun countTravellers(travelers: List<Traveler>): TicketTravellersCounterUiModel {
        // fewer than two travelers get an empty counter
        if (travelers.size < 2) {
            return TicketTravellersCounterUiModel()
        }

        var bikes = 0
        var dogs = 0
        var people = 0

        travelers.forEach {
            // For example, a user, a human and a dog give humansCount 2, dogsCount 1 and
            // bikesCount 0.
            when (it) {
                is Traveler.Human -> people++
                is Traveler.Bike -> bikes++
                is Traveler.Dog -> dogs++
                is Traveler.User -> people++
            }
        }

        return TicketTravellersCounterUiModel(
            bikesCount = bikes,
            dogsCount = dogs,
            humansCount = people
        )
    }
}
