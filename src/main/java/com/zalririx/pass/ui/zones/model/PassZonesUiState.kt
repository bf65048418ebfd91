/*
 * Holds one snapshot of the zones screen: tariff, input and layout modes, search text, zone rows
 * and a selected-zone count.
 */
package com.zalririx.pass.ui.zones.model

import unnamed.ZonesInputType
import unnamed.ZonesLayoutType

data class PassZonesUiState(
    val tariffId: String,
    val inputType: ZonesInputType,
    val layoutType: ZonesLayoutType,
    val searchQuery: String,
    val zones: List<ZoneItemUiModel>,
    val selectedZonesCount: Int,
)
