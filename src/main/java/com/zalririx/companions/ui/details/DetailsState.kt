package com.zalririx.companions.ui.details

import com.zalririx.common.domain.model.ISO8601Date
import app.navigation2.NavCommand
import navigation.NavEvent

/**
 * Both states navigate back; ToDatePicker also carries an optional date.
 */
sealed class DetailsState : NavEvent() {

    object Initial : DetailsState() {
        override val command: NavCommand = NavCommand.Back
    }

    data class ToDatePicker(
        val date: ISO8601Date?,
    ) : DetailsState() {
        override val command: NavCommand = NavCommand.Back
    }
}
