/*
 * Runs the continue action when the keyboard's Done key is pressed.
 */
package solneno.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun bindContinueOnEnter(editText: EditText, onContinueClicked: () -> Unit) {
    editText.setOnEditorActionListener { view, actionId, _ ->
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The text needs at least five characters, matching SolneNoViewModel. Otherwise false
            // leaves the event unhandled.
            if (view.text.length > 4) {
                onContinueClicked()
                handled = true
            }
        }
        handled
    }
}
