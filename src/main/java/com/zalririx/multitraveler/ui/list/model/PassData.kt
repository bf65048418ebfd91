/*
 * Holds the tariffs and passes a companion item shows, as two independent lists.
 */
package com.zalririx.multitraveler.ui.list.model

import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel

data class PassData(
    val tariffs: List<TariffUiModel>,
    val passes: List<PassUiModel>,
)
