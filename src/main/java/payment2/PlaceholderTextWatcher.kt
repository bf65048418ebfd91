/*
 * TextWatcher that acts only after each change: it cuts the text from the cursor of the field's m
 * to the end, then calls t if set, then a.
 */
package payment2

import android.text.Editable
import android.text.TextWatcher
import ch.datatrans.payment.creditcard.PlaceholderTextField

class PlaceholderTextWatcher(
    private val field: PlaceholderTextField
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(input: Editable) {
        val position = field.m.selectionStart
        // A cursor at 0, or -1 when there is none, deletes nothing; a cursor at 3 in "abcdef"
        // leaves "abc".
        if (position > 0) {
            input.delete(position, input.length)
        }
        field.t?.invoke(input)
        field.a()
    }
}
