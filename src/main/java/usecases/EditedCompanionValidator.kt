package usecases

import com.zalririx.companions.domain.model.TravelCompanion

/**
 * Whether an edited companion may be saved: the same rules as a draft's (app.companion.DraftCompanionValidator).
 */
class EditedCompanionValidator {
    fun isValid(companion: TravelCompanion): Boolean = when (companion) {
        is TravelCompanion.HumanCompanion ->
            companion.dateOfBirth != null && companion.firstName.isNotEmpty() && companion.lastName.isNotEmpty()
        is TravelCompanion.BikeCompanion -> !companion.displayName.isNullOrBlank()
        is TravelCompanion.DogCompanion -> !companion.displayName.isNullOrBlank()
    }
}
