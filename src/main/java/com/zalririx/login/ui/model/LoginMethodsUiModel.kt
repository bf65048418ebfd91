/*
 * Groups the login-method rows, an optional mobile-number row and a footer resource id.
 */
package com.zalririx.login.ui.model

internal data class LoginMethodsUiModel(
    val loginMethodsItem: List<LoginMethodsItemUiModel>,
    val mobileNumberItem: LoginMethodsItemUiModel?,
    val loginMethodsFooterTextRes: Int,
)
