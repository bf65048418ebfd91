/*
 * Reusable semantics block that sets a node's content description from label texts. With
 * useFullLabel it joins label, detail and fallbackLabel; otherwise it leaves detail out.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.zalririx.cc.sdk.internal.TextJoiner.joinNonEmpty
import androidx.compose.ui.semantics.contentDescription

internal class IssueLabelSemantics(
    private val useFullLabel: Boolean,
    private val label: String,
    private val detail: String,
    private val fallbackLabel: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = if (useFullLabel) {
            joinNonEmpty(label, detail, fallbackLabel)
        } else {
            joinNonEmpty(label, fallbackLabel)
        }
    }
}
