/*
 * Handles the keyboard Done action on the number field. Every Done hides the soft keyboard, but
 * the callback runs only when at least 13 characters were entered.
 */
package calsara.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class CalsaRaEditorActionListener(
    private val onCalsaRaValidated: () -> Unit
) : TextView.OnEditorActionListener {
    override fun onEditorAction(editTextView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var retVal = false
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val inputMethodManager: InputMethodManager =
                editTextView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(editTextView.windowToken, 0)
            if (editTextView.length() >= 13) {
                onCalsaRaValidated.invoke()
                retVal = true
            }
        }
        // Other actions and short input return false, so the event is left unconsumed; for
        // example, 12 characters hide the keyboard yet return false.
        return retVal
    }
}
