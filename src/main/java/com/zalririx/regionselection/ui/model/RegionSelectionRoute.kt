/*
 * Serializable navigation route whose selectionType holds a title string resource id, main region
 * by default, which findByTitleRes can resolve.
 */
package com.zalririx.regionselection.ui.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionSelectionRoute(
    @SerialName(EXTRA_SELECTION_TYPE) val selectionType: Int = RegionSelectionType.MAIN_REGION.titleRes,
    @SerialName("from_registration") val fromRegistration: Boolean = true
)
