package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * Helper object to provide the default dark theme flag of the customer care theme.
 */
internal object CustomerCareThemeSecondFlagProvider {
    /**
     * Reads the system dark mode setting whenever it is invoked during composition.
     */
    val instance: @Composable () -> Boolean = { isSystemInDarkTheme() }
}
