/*
 * Sets the care UI's look: colors from a composable factory, a composable dark-mode check and a
 * font family. By default both lambdas follow isSystemInDarkTheme, and the font is latoFontFamily.
 */
package com.zalririx.cc.sdk.api

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.zalririx.cc.sdk.internal.latoFontFamily

/**
 * The lambdas run during composition, and colorFactory and useDarkMode are read separately, so
 * overriding one leaves the other on its default.
 */
data class CustomerCareTheme(
    val colorFactory: @Composable () -> Colors = { if (isSystemInDarkTheme()) darkColors() else lightColors() },
    val useDarkMode: @Composable () -> Boolean = { isSystemInDarkTheme() },
    val fontFamily: FontFamily = latoFontFamily,
) {
    // Wraps a fixed color set into a color factory.
    internal constructor(
        colors: Colors,
        useDarkMode: @Composable () -> Boolean = { isSystemInDarkTheme() },
        fontFamily: FontFamily = latoFontFamily,
    ) : this({ colors }, useDarkMode, fontFamily)
}
