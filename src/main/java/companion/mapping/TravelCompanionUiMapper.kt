/*
 * Maps a TravelCompanion to the UI model of its type and keeps its id. Bikes and dogs get only an
 * id and a display name, with a missing name shown as an empty string. Humans also get
 * date-of-birth input data built from settings that mark the field enabled, available and
 * required.
 */
package companion.mapping

import app.time.DateTimeProvider
import banner.DateOfBirthInputMapper
import com.zalririx.common.model.DateOfBirthSettings
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.companions.ui.details.model.TravelCompanionUiModel

class TravelCompanionUiMapper(
    private val dateOfBirthSelectorMapper: DateOfBirthInputMapper,
    private val dateTimeProvider: DateTimeProvider
) {

    /**
     * maxDate is the provider's epochMillis at call time, so each mapping caps the birth date at
     * the current instant.
     */
    private fun createDateOfBirthSettings(companion: TravelCompanion.HumanCompanion): DateOfBirthSettings {
        return DateOfBirthSettings(
            date = companion.dateOfBirth,
            isEnabled = true,
            isAvailable = true,
            isRequired = true,
            maxDate = dateTimeProvider.epochMillis
        )
    }

    internal fun toUiModel(data: TravelCompanion): TravelCompanionUiModel {
        // There is no else branch, so adding a TravelCompanion subtype breaks compilation until it
        // is mapped here.
        return when (data) {
            is TravelCompanion.BikeCompanion -> {
                TravelCompanionUiModel.Bike(
                    id = data.id,
                    displayName = data.displayName ?: ""
                )
            }
            is TravelCompanion.DogCompanion -> {
                TravelCompanionUiModel.Dog(
                    id = data.id,
                    displayName = data.displayName ?: ""
                )
            }
            is TravelCompanion.HumanCompanion -> {
                TravelCompanionUiModel.Human(
                    id = data.id,
                    firstName = data.firstName,
                    lastName = data.lastName,
                    dateInputData = dateOfBirthSelectorMapper.toDateInputData(
                        data = createDateOfBirthSettings(data)
                    )
                )
            }
        }
    }
}
