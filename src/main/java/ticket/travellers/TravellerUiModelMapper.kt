/*
 * Maps a traveler to a UI model with its additional-check flag and class level. Only humans and
 * users have a class level; other kinds are logged at debug level and get null.
 */
package ticket.travellers

import timber.log.Timber
import com.zalririx.common.domain.model.Traveler
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.androidkit.ticket.model.TravellerUiModel

class TravellerUiModelMapper {

    fun toUiModel(traveler: Traveler): TravellerUiModel = TravellerUiModel(
        requiresAdditionalCheck = traveler.requiresAdditionalCheck,
        classLevel = getUserClassLevel(traveler)
    )

    private fun getUserClassLevel(traveler: Traveler): UserClassLevel? {
        return when {
            traveler is Traveler.Human -> traveler.classLevel
            traveler is Traveler.User -> traveler.classLevel
            else -> {
                Timber.d("Unable to get class level for ${traveler::class.simpleName} !")
                null
            }
        }
    }
}
