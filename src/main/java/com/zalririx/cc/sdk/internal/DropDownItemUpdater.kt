/*
 * Captures a factory, row scope, entry and colours so one drop-down entry can be drawn later as
 * composable content; invoking it delegates straight to the factory's renderContent.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class DropDownItemUpdater(
    private val itemFactory: DefaultDropDownItemFactory,
    private val scope: RowScope,
    private val option: DropDownItem,
    private val customColors: CustomColors,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        itemFactory.renderContent(scope, option, customColors)
    }
}
