package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Used as a clearAndSetSemantics block, which replaces the descendants' semantics with what this
 * sets.
 */
internal object ClearSemanticsLambda2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        F0.t_2.i(clearAndSetSemantics)
    }
}
