/*
 * Supplies the overall companion-limit warning as a report with a fixed message resource, warning
 * icon and null action.
 */
package com.zalririx.multitraveler.ui.selection.model

import report.BaseReport
import action.ReportAction

import com.zalririx.androidkit.R

internal class MaxCompanionSelectionReport : BaseReport() {

    override fun action(): ReportAction? = null
    override fun message(): Int = R.string.CompanionsSelectionSheetErrorMaxCompanionsReached
    override fun icon(): Int = R.drawable.ic_warning
    /**
     * Always true here, never null.
     */
    override fun cancelable(): Boolean? = true
}
