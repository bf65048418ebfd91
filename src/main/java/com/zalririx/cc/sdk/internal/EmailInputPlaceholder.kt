/*
 * Shows the placeholder text only when one is given, and null renders nothing.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun EmailInputPlaceholder(text: String?) {
    text?.let {
        Text(text = it)
    }
}
