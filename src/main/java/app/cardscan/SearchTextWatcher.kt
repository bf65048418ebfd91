/*
 * Watches a text field and writes the text into the shared SearchStateHolder query. The write
 * happens only after an edit whose full text parses as an object id.
 */
package app.cardscan

import android.text.Editable
import android.text.TextWatcher
import util.toObjectId
import state.SearchStateHolder

class SearchTextWatcher(
    private val fragment: SearchFragment
) : TextWatcher {

    /**
     * Only the finished edit matters, so the earlier callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable becomes the string "null" here rather than failing.
        val text = editable.toString()
        // Only text that parses as an id is stored as the query
        text.toObjectId() ?: return
        fragment.viewModel
        // The raw text, not the parsed id, becomes the query.
        SearchStateHolder.model.query = text
    }
}
