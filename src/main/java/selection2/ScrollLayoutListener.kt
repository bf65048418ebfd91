/*
 * Runs after the list's first layout. It refilters the methods by whether rows lie below the
 * visible area, shows all items only when everything fits, refreshes the adapter and unregisters
 * itself.
 */
package selection2

import android.view.ViewTreeObserver

class ScrollLayoutListener(val fragment: BaseSelectionFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val filteredItems = fragment.model.filterMethods(fragment.model.model.methods, fragment.scrollHelperLazy.value)
        fragment.adapter.showAllItems = !fragment.scrollHelperLazy.value
        fragment.adapter.items = filteredItems
        fragment.adapter.notifyDataSetChanged()
        // Unregistering keeps later layouts, including the one notifyDataSetChanged triggers, from
        // refiltering again.
        fragment.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
