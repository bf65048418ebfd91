/*
 * Semantics block for one menu row that announces the row as a button whose description is
 * labels[index].
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class ItemLabelSemantics(
    private val labels: List<String>,
    private val index: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Throws IndexOutOfBoundsException if labels is shorter than the item list that supplies
        // index.
        semantics.contentDescription = labels[index]
        semantics.role = Role.Button
    }
}
