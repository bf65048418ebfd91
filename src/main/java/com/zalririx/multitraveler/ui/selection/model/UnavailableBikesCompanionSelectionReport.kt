/*
 * Supplies the bikes-unavailable-in-region warning as a BaseReport with a fixed message and the
 * warning icon.
 */
package com.zalririx.multitraveler.ui.selection.model

import report.BaseReport
import action.ReportAction

import com.zalririx.androidkit.R

internal class UnavailableBikesCompanionSelectionReport : BaseReport() {

    /**
     * Null, so no ReportAction accompanies this message.
     */
    override fun action(): ReportAction? = null
    override fun message(): Int = R.string.CompanionsSelectionSheetErrorBikesUnavailableInRegion
    override fun icon(): Int = R.drawable.ic_warning
    override fun cancelable(): Boolean? = true
}
