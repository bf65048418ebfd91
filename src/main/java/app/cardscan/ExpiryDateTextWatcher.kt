/*
 * Watches an expiry field and stores its text in the shared expiry input only when it is exactly
 * four characters that parse as an integer.
 */
package app.cardscan

import android.text.Editable
import android.text.TextWatcher

class ExpiryDateTextWatcher(private val owner: SearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val newValue = s.toString()
        // For example, "0526" is stored, while "05/2" or "052" is ignored.
        if (newValue.toIntOrNull() != null && newValue.length == 4) {
            owner.stateHolder.expiryInput.expiryDate = newValue
        }
    }
}
