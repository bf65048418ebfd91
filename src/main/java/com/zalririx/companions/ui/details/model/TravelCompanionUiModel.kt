/*
 * Per-kind display data for a travel companion, with one subtype for each kind.
 */
package com.zalririx.companions.ui.details.model

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.common.ui.model.UiModel

internal sealed interface TravelCompanionUiModel : UiModel {
    /**
     * Shared by every kind, so callers can use the id without matching the subtype.
     */
    val id: CompanionId

    /**
     * Only the human kind holds separate name parts and date input, while the dog and bike kinds
     * show a single name.
     */
    data class Human(
        override val id: CompanionId,
        val firstName: String,
        val lastName: String,
        val dateInputData: DateInputData,
    ) : TravelCompanionUiModel

    data class Dog(override val id: CompanionId, val displayName: String) : TravelCompanionUiModel
    data class Bike(override val id: CompanionId, val displayName: String) : TravelCompanionUiModel
}
