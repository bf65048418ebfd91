/*
 * Dismissible warning for reaching the people selection limit, using the common module's message,
 * this module's warning icon and no action; isDismissible is nullable but returns true.
 */
package com.zalririx.companions.ui.selection.model

import app.error2.DefaultError
import app.error2.ErrorDetail
import com.zalririx.companions.R

class MaxHumanCompanionSelectionReport : DefaultError() {
    override val messageRes: Int
        get() = com.zalririx.common.R.string.CompanionsSelectionSheetErrorMaxPeopleReached
    override val isDismissible: Boolean?
        get() = cancelable

    override val iconRes: Int
        get() = R.drawable.ic_warning

    private val cancelable: Boolean = true

    override val action: ErrorDetail?
        get() = null
}
