/*
 * Provides the people-limit warning with a fixed message resource, the warning icon and no action.
 */
package com.zalririx.multitraveler.ui.selection.model

import report.BaseReport
import action.ReportAction

import com.zalririx.androidkit.R

internal class MaxHumanCompanionSelectionReport : BaseReport() {

    override fun action(): ReportAction? = null
    override fun message(): Int = R.string.CompanionsSelectionSheetErrorMaxPeopleReached
    override fun icon(): Int = R.drawable.ic_warning
    /**
     * Constant true, so this nullable result is never null here.
     */
    override fun cancelable(): Boolean? = true
}
