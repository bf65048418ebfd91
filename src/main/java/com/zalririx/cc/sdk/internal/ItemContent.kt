package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

interface ItemContent {

    /**
     * Draws one drop-down row; customColors carries the light or dark choice.
     */
    @Composable
    fun renderContent(scope: RowScope, item: DropDownItem, customColors: CustomColors)
}
