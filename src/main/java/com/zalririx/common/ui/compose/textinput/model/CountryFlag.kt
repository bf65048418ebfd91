/*
 * Shows a country flag either as a drawable resource id or as an emoji string.
 */
package com.zalririx.common.ui.compose.textinput.model

import androidx.annotation.DrawableRes

sealed interface CountryFlag {
    data class CountryFlagDrawable(@DrawableRes var drawable: Int) : CountryFlag
    data class CountryFlagEmoji(val emoji: String) : CountryFlag
}
