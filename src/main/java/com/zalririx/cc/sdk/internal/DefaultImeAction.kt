/*
 * Reusable keyboard action that runs the default behaviour for ImeAction.Next when invoked.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction

internal object DefaultImeAction : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        scope.defaultKeyboardAction(ImeAction.Next)
    }
}
