/*
 * Composable content holder that draws the mandatory-field image when invoked.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.Composable

internal class FlagsUpdater(private val flags: Int) {
    @Composable
    operator fun invoke() {
        MandatoryImage()
    }
}
