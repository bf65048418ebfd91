/*
 * Turns SDK traveler objects into display-ready TravelerDetails, one per input in the same order.
 * The user and human cases build a full name from the first and last name, dogs use their pet
 * name, and bikes always use a localized fallback string. Dogs and bikes get an empty fare name,
 * and every result has a null oneTimeTypeCount.
 */
package app.mapping

import android.content.res.Resources
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.TravelerDetails
import com.zalririx.common.domain.model.TravelerType
import com.zalririx.sdk.api.services.tracking.domain.Traveler as Traveller

class TravelerMapper(
    private val resources: Resources,
) {

    fun mapTravelers(travelers: List<Traveller>): List<TravelerDetails> {
        return travelers.map { traveler ->
            when (traveler) {
                is Traveller.User -> {
                    TravelerDetails(
                        fullName = (traveler.firstName + " " + traveler.lastName).ifBlank {
                            resources.getString(R.string.CompanionNameFallbackPerson)
                        },
                        fareDisplayName = traveler.fareTypeDisplayName,
                        travelerType = TravelerType.USER,
                        oneTimeTypeCount = null,
                    )
                }
                is Traveller.Human -> {
                    TravelerDetails(
                        fullName = (traveler.firstName + " " + traveler.lastName).ifBlank {
                            resources.getString(R.string.CompanionNameFallbackPerson)
                        },
                        fareDisplayName = traveler.fareTypeDisplayName,
                        travelerType = TravelerType.HUMAN,
                        oneTimeTypeCount = null,
                    )
                }
                is Traveller.Dog -> {
                    TravelerDetails(
                        fullName = traveler.petName ?: resources.getString(R.string.CompanionNameFallbackDog),
                        fareDisplayName = "",
                        travelerType = TravelerType.DOG,
                        oneTimeTypeCount = null,
                    )
                }
                is Traveller.Bike -> {
                    TravelerDetails(
                        fullName = resources.getString(R.string.CompanionNameFallbackBike),
                        fareDisplayName = "",
                        travelerType = TravelerType.BIKE,
                        oneTimeTypeCount = null,
                    )
                }
                else -> error("Unsupported traveler type: ${traveler::class.java.name}")
            }
        }
    }
}
