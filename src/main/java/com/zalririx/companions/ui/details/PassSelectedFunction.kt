/*
 * A two-argument callback that hands a selected pass, together with its tariff, to the fragment's
 * onPassSelected in that order.
 */
package com.zalririx.companions.ui.details

import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.TariffUiModel

class PassSelectedFunction(private val fragment : CompanionDetailsFragment) : Function2<PassUiModel, TariffUiModel, Unit> {
    override fun invoke(p1: PassUiModel, p2: TariffUiModel) {
        fragment.onPassSelected(p1, p2)
    }
}
