/*
 * Builds the editing UI model for a companion that is still a draft, choosing the Human, Bike or
 * Dog model to match the draft's type. Human drafts also get date-of-birth input data from
 * DateOfBirthInputMapper, with the field enabled, available and required.
 */
package companion.mapping

import app.time.DateTimeProvider
import banner.DateOfBirthInputMapper
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.model.DateOfBirthSettings
import com.zalririx.companions.domain.model.DraftCompanion
import com.zalririx.companions.ui.details.model.TravelCompanionUiModel

class DraftCompanionMapper(
    private val dateOfBirthInputDataMapper: DateOfBirthInputMapper,
    private val dateTimeProvider: DateTimeProvider
) {

    /**
     * Maps a DraftCompanion domain model to a TravelCompanionUiModel.
     */
    internal fun toUiModel(data: DraftCompanion): TravelCompanionUiModel {
        // The when is used as a value with no else branch, so it compiles only while these three
        // cases cover every DraftCompanion. A new subtype needs its own branch here.
        return when (data) {
            is DraftCompanion.Human -> {
                // epochMillis is read on each call, so the latest allowed birth date is the moment
                // of mapping, not the moment the mapper was built.
                TravelCompanionUiModel.Human(
                    id = CompanionId(""),
                    firstName = data.firstName,
                    lastName = data.lastName,
                    dateInputData = dateOfBirthInputDataMapper.toDateInputData(
                        DateOfBirthSettings(
                            date = data.dateOfBirth,
                            isEnabled = true,
                            isAvailable = true,
                            isRequired = true,
                            maxDate = dateTimeProvider.epochMillis
                        )
                    ),
                )
            }
            is DraftCompanion.Bike -> {
                TravelCompanionUiModel.Bike(
                    id = CompanionId(""),
                    displayName = data.displayName
                )
            }
            is DraftCompanion.Dog -> {
                TravelCompanionUiModel.Dog(
                    id = CompanionId(""),
                    displayName = data.displayName
                )
            }
        }
    }
}
