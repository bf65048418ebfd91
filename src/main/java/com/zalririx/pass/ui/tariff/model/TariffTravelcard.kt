/*
 * Pairs an optional pass meta with a mutable loading flag that defaults to false.
 */
package com.zalririx.pass.ui.tariff.model

import com.zalririx.pass.ui.model.PassMetaUiModel

data class TariffTravelcard(
    val passMeta: PassMetaUiModel?,
    var isLoading: Boolean = false
)
