/*
 * Converts companion models into SDK CompanionDraft values, picking the bike, dog or human draft
 * by subtype, either from a DraftCompanion or from an existing TravelCompanion. Both functions are
 * exhaustive when expressions with no else branch, so a new subtype must be handled in each before
 * it compiles.
 */
package app.companion.mapping

import com.zalririx.companions.domain.model.DraftCompanion
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.sdk.api.domains.companion.CompanionDraft

class CompanionDraftMapper {
    /**
     * The optional dateOfBirth is unwrapped to its raw value and stays null when absent.
     */
    fun toCompanionDraft(domain: DraftCompanion): CompanionDraft = when (domain) {
        is DraftCompanion.Bike -> CompanionDraft.Bike(
            displayName = domain.displayName
        )
        is DraftCompanion.Dog -> CompanionDraft.Dog(
            displayName = domain.displayName
        )
        is DraftCompanion.Human -> CompanionDraft.Human(
            firstName = domain.firstName,
            lastName = domain.lastName,
            dateOfBirth = domain.dateOfBirth?.value
        )
    }

    /**
     * Unlike toCompanionDraft, this turns a null bike or dog displayName into an empty string,
     * while human names and the date of birth pass through the same way.
     */
    fun toCompanionDraftFromTravel(domain: TravelCompanion): CompanionDraft = when (domain) {
        is TravelCompanion.BikeCompanion -> CompanionDraft.Bike(
            displayName = domain.displayName ?: ""
        )
        is TravelCompanion.DogCompanion -> CompanionDraft.Dog(
            displayName = domain.displayName ?: ""
        )
        is TravelCompanion.HumanCompanion -> CompanionDraft.Human(
            firstName = domain.firstName,
            lastName = domain.lastName,
            dateOfBirth = domain.dateOfBirth?.value
        )
    }
}
