package com.zalririx.androidkit.travel.traveler.model

import com.zalririx.pass.ui.model.PassAndTariffsUiModel

/**
 * Data model for the traveler settings screen.
 * Groups all related user and pass data together.
 */
data class TravellerSettingsData(
    val activePaymentProfileName: String,
    val passesAndTariffs: PassAndTariffsUiModel,
    val userClassLevel: Int,
    val isClassLevelVisible: Boolean,
    val userName: String
)
