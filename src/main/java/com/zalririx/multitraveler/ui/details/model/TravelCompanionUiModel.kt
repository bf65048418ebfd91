/*
 * Models the shown companion as a human, dog or bike; humans hold split names and a date-of-birth
 * selector, the others one display name.
 */
package com.zalririx.multitraveler.ui.details.model

import com.zalririx.androidkit.settings.account.user.model.DateOfBirthSelectorUiModel
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.ui.model.UiModel

sealed interface TravelCompanionUiModel : UiModel {

    /**
     * Declared on the interface so callers can read the id without matching on the kind.
     */
    val id: CompanionId

    data class Human(
        override val id: CompanionId,
        val firstName: String,
        val lastName: String,
        val dateOfBirthUiModel: DateOfBirthSelectorUiModel
    ) : TravelCompanionUiModel

    data class Dog(override val id: CompanionId, val displayName: String) : TravelCompanionUiModel

    data class Bike(override val id: CompanionId, val displayName: String) : TravelCompanionUiModel
}
