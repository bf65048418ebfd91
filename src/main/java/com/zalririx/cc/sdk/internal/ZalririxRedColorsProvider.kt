package com.zalririx.cc.sdk.internal

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import com.zalririx.cc.sdk.api.theme.zalririxRedColors

/**
 * Helper object to provide the default colors of the customer care theme.
 */
internal object ZalririxRedColorsProvider {
    /**
     * Has the same composable-lambda shape as CustomerCareThemeColorsProvider, so either can
     * supply colors.
     */
    val instance: @Composable () -> Colors = { zalririxRedColors }
}
