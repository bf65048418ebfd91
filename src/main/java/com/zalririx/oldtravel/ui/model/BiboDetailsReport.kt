/*
 * Fixed report details for a banner: general-info title, bulb icon, grayscale content and its own
 * background color. It carries no action and cannot be dismissed.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.common.resources.R
import unnamed.ReportAction
import unnamed.ReportDetails

class BiboDetailsReport : ReportDetails() {

    override val action: ReportAction? = null

    override val title: Int
        get() = R.string.ReportTitleGeneralInfo

    override val message: Int
        get() = R.string.BIBOBannerMessage

    override val icon: Int
        get() = R.drawable.ic_bulb

    override val backgroundColor: Int
        get() = R.color.bibo_testing_banner_background

    override val contentColor: Int?
        get() = R.color.grayscale_020

    /**
     * Returning false keeps the user from closing this report.
     */
    override fun isCancelable() = false
}
