/*
 * Defines three region selection kinds, each identified by its title string resource, plus the
 * serial name under which that value is stored.
 */
package com.zalririx.regionselection.ui.model

import com.zalririx.common.resources.R

const val EXTRA_SELECTION_TYPE = "SELECTION_TYPE"

enum class RegionSelectionType(val titleRes: Int) {
    MAIN_REGION(
        titleRes = R.string.OriginalCommunityRegionSelectorTitle,
    ),
    PAYMENT_REGION(
        titleRes = R.string.PaymentRegionSelectorTitle,
    ),
    TICKET_REGION(
        titleRes = R.string.PassRegionSelectorTitle,
    );

    companion object {
        /**
         * Returns null if no entry uses this resource id.
         */
        fun findByTitleRes(titleRes: Int): RegionSelectionType? =
            entries.firstOrNull { it.titleRes == titleRes }
    }
}
