/*
 * Dismissible warning that people are unavailable in the region, reading its message and icon from
 * private fields; action starts null but, being a var, can be set after construction.
 */
package com.zalririx.companions.ui.selection.model

import app.error2.DefaultError
import app.error2.ErrorDetail
import com.zalririx.common.R

class UnavailableHumanCompanionSelectionReport : DefaultError() {
    override val messageRes: Int
        get() = message
    override val isDismissible: Boolean?
        get() = cancelable

    override val iconRes: Int
        get() = icon

    override var action: ErrorDetail? = null
    private val message =
        R.string.CompanionsSelectionSheetErrorPeopleUnavailableInRegion
    private val icon: Int = com.zalririx.companions.R.drawable.ic_warning
    private val cancelable: Boolean = true
}
