/*
 * Semantics block that sets only a content description from the given text and leaves the role and
 * every other property unset.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ItemTextSemantics(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = text
    }
}
