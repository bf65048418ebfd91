/*
 * Builds a display name from the first name, or the pet name for dogs, with a localized fallback
 * for each traveler kind, followed by the last name when there is one.
 */
package ticket.travellers

import android.content.res.Resources
import com.zalririx.common.domain.model.Traveler
import com.zalririx.ticket.R

class TravellerNameMapper(private val resources: Resources) {
    fun travellerName(traveler: Traveler): String {
        var first = when (traveler) {
            is Traveler.User -> traveler.firstName
                ?: resources.getString(R.string.CompanionNameFallbackPerson)

            is Traveler.Human -> traveler.firstName
                ?: resources.getString(R.string.CompanionNameFallbackPerson)

            is Traveler.Bike -> resources.getString(R.string.CompanionNameFallbackBike)

            is Traveler.Dog -> traveler.petName
                ?: resources.getString(R.string.CompanionNameFallbackDog)
        }
        val last = when (traveler) {
            is Traveler.User -> traveler.lastName
            is Traveler.Human -> traveler.lastName
            is Traveler.Bike, is Traveler.Dog -> ""
        }
        // A null or empty last name gives the first part alone, so a bike or a dog never gets a
        // trailing space. For example, "Anna" with a null last name gives "Anna".
        return if (!last.isNullOrEmpty()) {
            "$first $last"
        } else {
            first
        }
    }
}
