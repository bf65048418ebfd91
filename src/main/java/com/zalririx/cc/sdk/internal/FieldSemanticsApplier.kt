/*
 * Accessibility semantics for a drop-down field: builds the spoken description from label, hint
 * and, while an error is showing, the error text, and announces the node as a dropdown list.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class FieldSemanticsApplier(
    private val label: String, 
    private val hint: String, 
    private val error: String, 
    private val errorState: MutableState<String?>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // errorState is read when the semantics are applied, not at construction, so a null value
        // gives label and hint, and a non-null one puts the error between them, all joined by
        // TextJoiner.joinNonEmpty.
        semantics.contentDescription = if (errorState.value == null) TextJoiner.joinNonEmpty(label, hint) else TextJoiner.joinNonEmpty(label, error, hint)
        semantics.role = Role.DropdownList
    }
}
