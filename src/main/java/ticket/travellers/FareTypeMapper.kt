/*
 * Returns the fare type display name for human and user travelers, and logs a warning and returns
 * null for any other traveler kind.
 */
package ticket.travellers

import timber.log.Timber
import com.zalririx.common.domain.model.Traveler

class FareTypeMapper {
    fun getFareType(traveler: Traveler): String? {
        return when {
            traveler is Traveler.Human -> traveler.fareTypeDisplayName
            traveler is Traveler.User -> traveler.fareTypeDisplayName
            else -> {
                Timber.w("Unable to get fare type for ${traveler::class.simpleName} !")
                null
            }
        }
    }
}
