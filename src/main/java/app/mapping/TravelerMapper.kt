package app.mapping

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.TravelerDetails
import com.zalririx.common.domain.model.TravelerType
import com.zalririx.sdk.api.services.tracking.domain.Traveler as Traveller

class TravelerMapper(
    private val resources: Resources,
) {

    /**
     * Gives one result per traveler, in input order. An empty list gives an empty list.
     */
    fun mapTravelers(travelers: List<Traveller>): List<TravelerDetails> {
        return travelers.map { traveler ->
            when (traveler) {
                is Traveller.User -> {
                    TravelerDetails(
                        name = (traveler.firstName + " " + traveler.lastName).ifBlank {
                            resources.getString(R.string.CompanionNameFallbackPerson)
                        },
                        furtherDetails = traveler.fareTypeDisplayName,
                        type = TravelerType.USER,
                    )
                }
                is Traveller.Human -> {
                    TravelerDetails(
                        name = (traveler.firstName + " " + traveler.lastName).ifBlank {
                            resources.getString(R.string.CompanionNameFallbackPerson)
                        },
                        furtherDetails = traveler.fareTypeDisplayName,
                        type = TravelerType.HUMAN,
                    )
                }
                is Traveller.Dog -> {
                    TravelerDetails(
                        name = traveler.petName ?: resources.getString(R.string.CompanionNameFallbackDog),
                        furtherDetails = "",
                        type = TravelerType.DOG,
                    )
                }
                is Traveller.Bike -> {
                    // Bikes always get the fallback name.
                    TravelerDetails(
                        name = resources.getString(R.string.CompanionNameFallbackBike),
                        furtherDetails = "",
                        type = TravelerType.BIKE,
                    )
                }
            }
        }
    }
}
