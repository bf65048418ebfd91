package com.zalririx.cc.sdk.internal

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable

/**
 * Helper to provide the given colors to the customer care theme.
 */
internal fun CustomerCareThemeColorsProvider(customValue: Colors): @Composable () -> Colors =
    { customValue }
