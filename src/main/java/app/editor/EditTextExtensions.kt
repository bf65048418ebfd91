/*
 * Lets an EditText run a callback when the keyboard's Done action fires.
 */
package app.editor

import android.widget.EditText

internal fun EditText.setOnActionDone(onActionDone: () -> Unit) {
    setOnEditorActionListener(EditorActionListener(onActionDone))
}
