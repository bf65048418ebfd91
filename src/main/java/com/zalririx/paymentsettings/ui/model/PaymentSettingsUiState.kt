/*
 * Models the screen as loading, showing data, or an error whose message defaults to the shared
 * generic API error string.
 */
package com.zalririx.paymentsettings.ui.model

import androidx.annotation.StringRes
import com.zalririx.common.resources.R

internal sealed interface PaymentSettingsUiState {
    data object Loading : PaymentSettingsUiState
    data class Data(val data: PaymentSettingsUiModel) : PaymentSettingsUiState
    data class Error(@param:StringRes val errorMessageRes: Int = R.string.GenericAPIError) : PaymentSettingsUiState
}
