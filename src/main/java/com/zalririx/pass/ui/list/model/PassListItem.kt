/*
 * Pairs one row's display labels with the pass and tariff models behind it.
 */
package com.zalririx.pass.ui.list.model

import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel

data class PassListItem(
    val uiModel: PassListItemUiModel,
    val pass: PassUiModel,
    val tariff: TariffUiModel
)
