/*
 * Reports whether a draft companion is complete, with a check for each kind. Humans need a birth
 * date and non-empty first and last names, and bikes and dogs need a non-blank display name.
 */
package app.companion

import com.zalririx.companions.domain.model.DraftCompanion

class DraftCompanionValidator {
    fun isDraftComplete(companion: DraftCompanion): Boolean {
        when (companion) {
            is DraftCompanion.Human -> {
                if (companion.dateOfBirth == null || companion.firstName.isEmpty() || companion.lastName.isEmpty()) {
                    return false
                }
            }

            is DraftCompanion.Bike -> {
                if (companion.displayName.isBlank()) {
                    return false
                }
            }

            is DraftCompanion.Dog -> {
                if (companion.displayName.isBlank()) {
                    return false
                }
            }
        }

        // Reached only when the draft's own branch found nothing missing.
        return true
    }
}
