/*
 * A country flag is given either as a drawable resource ID or as an emoji string.
 */
package com.zalririx.common.ui.compose.m3.textinput.model

import androidx.annotation.DrawableRes

sealed interface CountryFlag {
    data class CountryFlagDrawable(@DrawableRes val drawable: Int) : CountryFlag

    data class CountryFlagEmoji(val emoji: String) : CountryFlag
}
