/*
 * Groups the tariffs and passes for a companion item, compared list by list.
 */
package com.zalririx.companions.ui.list.model

import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel

data class PassData(
    val tariffs: List<TariffUiModel>,
    val passes: List<PassUiModel>
)
