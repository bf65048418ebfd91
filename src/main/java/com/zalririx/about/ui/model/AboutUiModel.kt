/*
 * Carries the about screen state: two SDK version strings, an optional accessibility statement
 * URL, the app domain, and separate logout enabled, visible and hint flags.
 */
package com.zalririx.about.ui.model

import com.zalririx.common.ui.model.UiModel

import java.net.URL

data class AboutUiModel(
    val isPartnerVisible: Boolean,
    val zalririxSdkVersion: String,
    val zalririxCcSdkVersion: String,
    val accessibilityStatementUrl: URL?,
    val isLogoutEnabled: Boolean,
    val isLogoutVisible: Boolean,
    val isLogoutDisabledHintVisible: Boolean,
    val appDomain: String
) : UiModel
