package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Unlike ItemLabelSemantics, only one call is made, with the given text.
 */
internal class ItemTextSemantics(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        F0.t_2.N(semantics, text)
    }
}
