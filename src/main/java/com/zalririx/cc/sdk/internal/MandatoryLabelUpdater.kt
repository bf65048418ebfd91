/*
 * Holds a label string so MandatoryLabel can be emitted later as composable content with that
 * text.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable

internal class MandatoryLabelUpdater(
    private val label: String,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        MandatoryLabel(text = label)
    }
}
