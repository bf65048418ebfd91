package com.zalririx.cc.sdk.internal

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Picks text-field colours for a light or dark look, fixed by the dark flag given at construction.
 */
class CustomColors(val isDarkMode: Boolean) {

    // The error text of a field; the same red in both looks.
    val ccErrorColor: Color
        get() = primaryAccent

    // The hint colour of drop-down rows, as the form's description hint.
    val ccDropDownItemHintColor: Color
        get() = if (isDarkMode) darkText else outline

    @Composable
    fun getCcTextFieldColors(): TextFieldColors =
        if (isDarkMode) {
            getCcTextFieldDarkColors()
        } else {
            getCcTextFieldLightColors()
        }

    // Light and dark differ only in four brand colours and in the theme colour of the cursor and
    // trailing icon; all other arguments match.
    @Composable
    private fun getCcTextFieldLightColors(): TextFieldColors =
        TextFieldDefaults.textFieldColors(
            textColor = lightSurface,
            disabledTextColor = lightSurface,
            backgroundColor = lightBackground,
            cursorColor = MaterialTheme.colors.secondary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            trailingIconColor = MaterialTheme.colors.secondary,
            placeholderColor = lightText,
        )

    @Composable
    private fun getCcTextFieldDarkColors(): TextFieldColors =
        TextFieldDefaults.textFieldColors(
            textColor = darkContainer,
            disabledTextColor = darkContainer,
            backgroundColor = darkSurface,
            cursorColor = MaterialTheme.colors.secondaryVariant,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            trailingIconColor = MaterialTheme.colors.secondaryVariant,
            placeholderColor = darkText,
        )
}
