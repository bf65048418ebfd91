/*
 * Describes one login-method row for display: texts, an action button, an icon, status flags and
 * an optional OTP channel.
 */
package com.zalririx.login.ui.model

import androidx.annotation.DrawableRes
import ar.ActionTextColors
import com.zalririx.login.domain.model.LoginMethodId
import com.zalririx.login.domain.model.OtpChannel
import z1.k1_2

internal data class LoginMethodsItemUiModel(
    val id: LoginMethodId,
    val primaryText: String,
    val secondaryText: String? = null,
    val actionText: String? = null,
    val actionTextColor: k1_2 = ActionTextColors.defaultColor(),
    val isActionButtonEnabled: Boolean = true,
    @DrawableRes val iconRes: Int? = null,
    val iconTintColor: k1_2 = k1_2.b.e(),
    val isLoading: Boolean = false,
    val isConnected: Boolean = false,
    val otpChannel: OtpChannel? = null,
)
