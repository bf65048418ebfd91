/*
 * Links an EditText's editor action to a PIN confirmation callback. bind installs a listener that
 * forwards every action to handleEditorAction, which decides whether to consume it.
 */
package app.phoneverification

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

fun bind(
	editText: EditText,
	confirmPinNumber: (pinCode: String) -> Unit,
) {
	editText.setOnEditorActionListener { view, actionId, event ->
		handleEditorAction(confirmPinNumber, view, actionId, event)
	}
}

// Confirms the PIN on the "done" action when it has 1 to 10 characters.
private fun handleEditorAction(
	confirmPinNumber: (pinCode: String) -> Unit,
	view: TextView,
	actionId: Int,
	event: KeyEvent?,
): Boolean {
	if (actionId != EditorInfo.IME_ACTION_DONE) {
		// Returning false leaves the action unconsumed, so default editor handling still applies.
		return false
	}
	// An empty field or an 11-character entry stops here, without calling the callback.
	if (view.text.length !in 1..10) {
		return false
	}
	confirmPinNumber(view.text.toString())
	return true
}
