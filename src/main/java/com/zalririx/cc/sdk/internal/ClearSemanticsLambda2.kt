/*
 * Semantics block that marks its node invisibleToUser; MandatoryLabel passes it to
 * clearAndSetSemantics, so its row is hidden from screen readers.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal object ClearSemanticsLambda2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.invisibleToUser()
    }
}
