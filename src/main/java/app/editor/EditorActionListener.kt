/*
 * Runs a callback when the IME Done action arrives.
 */
package app.editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class EditorActionListener(private val onActionDone: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onActionDone()
        }
        // Returning false leaves the event unconsumed, so the platform's default Done handling
        // still runs.
        return false
    }
}
