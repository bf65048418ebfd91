/*
 * Bundles traveler settings values: the payment profile name, a passes summary, the class level
 * with its visibility flag, and the user name.
 */
package com.zalririx.oldtravel.ui.model

import com.zalririx.pass.ui.summary.model.PassesSummaryUiModel

data class TravelerSettingsData(
    val activePaymentProfileName: String,
    val passesAndTariffs: PassesSummaryUiModel,
    val userClassLevel: Int,
    val isClassLevelVisible: Boolean,
    val userName: String
)
