package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable

interface DropDownItem {

    val isSelectable: Boolean

    /**
     * May be null, as the station item without a station is.
     */
    val value: Any?

    @Composable
    fun getDisplayText(): String
}
