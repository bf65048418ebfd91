/*
 * One region entry to display: its id, name and enabled flag.
 */
package com.zalririx.regionselection.ui.model

import com.zalririx.common.domain.model.RegionId

data class RegionItemUiModel(
    val id: RegionId,
    val displayName: String,
    val isEnabled: Boolean
)
