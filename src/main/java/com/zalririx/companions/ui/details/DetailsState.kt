/*
 * Navigation events from the details view model: Initial and ToDatePicker both map to a back
 * command, and ToDatePicker also carries an optional date.
 */
package com.zalririx.companions.ui.details

import com.zalririx.common.domain.model.ISO8601Date
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator as NavEvent

sealed class DetailsState : NavEvent() {

    object Initial : DetailsState() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }

    data class ToDatePicker(
        val date: ISO8601Date?,
    ) : DetailsState() {
        override fun navCommand(): NavCommand = NavCommand.Back
    }
}
