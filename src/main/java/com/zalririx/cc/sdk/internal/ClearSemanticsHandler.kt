/*
 * Semantics block that marks the node it is applied to as invisible to the user, so accessibility
 * services skip it; one shared object serves every caller.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal object ClearSemanticsHandler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.invisibleToUser()
    }
}
