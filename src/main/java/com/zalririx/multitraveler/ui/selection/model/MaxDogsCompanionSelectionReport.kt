/*
 * Provides the dog-limit warning with a fixed string resource, the warning icon and a null action.
 */
package com.zalririx.multitraveler.ui.selection.model

import report.BaseReport
import action.ReportAction

import com.zalririx.androidkit.R

internal class MaxDogsCompanionSelectionReport : BaseReport() {

    override fun action(): ReportAction? = null
    override fun message(): Int = R.string.CompanionsSelectionSheetErrorMaxDogsReached
    override fun icon(): Int = R.drawable.ic_warning
    /**
     * Returns true rather than null, although null is allowed.
     */
    override fun cancelable(): Boolean? = true
}
