/*
 * Immutable bundle of user name, payment profile name, passes and tariffs, and class level with
 * its visibility flag.
 */
package com.zalririx.androidkit.travel.traveler.model

import com.zalririx.pass.ui.model.PassAndTariffsUiModel

data class TravelerSettingsData(
    val activePaymentProfileName: String,
    val passesAndTariffs: PassAndTariffsUiModel,
    val userClassLevel: Int,
    val isClassLevelVisible: Boolean,
    val userName: String,
)
