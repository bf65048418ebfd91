/*
 * Shows the label through MandatoryLabel when isMandatory is true, and as plain Text otherwise.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EmailInputLabelContent(
    isMandatory: Boolean,
    text: String,
) {
    if (isMandatory) {
        MandatoryLabel(text = text)
    } else {
        Text(text = text)
    }
}
