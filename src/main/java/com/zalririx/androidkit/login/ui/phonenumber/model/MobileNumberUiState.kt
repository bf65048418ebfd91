/*
 * Holds one phone-number screen snapshot: the shown number, action and progress flags, chosen
 * country and an optional navigation action.
 */
package com.zalririx.androidkit.login.ui.phonenumber.model

import com.zalririx.androidkit.login.ui.phonenumber.MobileNumberAction
import com.zalririx.common.domain.model.Country

data class MobileNumberUiState(
    val displayedPhoneNumber: String,
    val isActionEnabled: Boolean,
    val isProgressVisible: Boolean,
    val selectedCountry: Country,
    val navigation: MobileNumberAction?,
)
