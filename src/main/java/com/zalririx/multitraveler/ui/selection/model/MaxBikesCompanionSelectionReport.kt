/*
 * Defines the bicycle-limit warning as a BaseReport with a fixed string resource, the warning icon
 * and no action.
 */
package com.zalririx.multitraveler.ui.selection.model

import report.BaseReport
import action.ReportAction

import com.zalririx.androidkit.R

internal class MaxBikesCompanionSelectionReport : BaseReport() {

    override fun action(): ReportAction? = null
    override fun message(): Int = R.string.CompanionsSelectionSheetErrorMaxBicyclesReached
    override fun icon(): Int = R.drawable.ic_warning
    /**
     * The return type admits null, but this report always returns true.
     */
    override fun cancelable(): Boolean? = true
}
