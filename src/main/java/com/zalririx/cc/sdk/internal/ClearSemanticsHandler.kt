package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Does the same as ClearSemanticsLambda2, for use as a clearAndSetSemantics block.
 */
internal object ClearSemanticsHandler : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        F0.t_2.i(clearAndSetSemantics)
    }
}
