/*
 * Reports whether the list has rows below the last visible one.
 */
package selection2

import androidx.recyclerview.widget.LinearLayoutManager

class HasMoreItemsCheck(val fragment: BaseSelectionFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutManager = fragment.recyclerView.layoutManager as LinearLayoutManager
        val adapter = fragment.recyclerView.adapter
        val visiblePosition = layoutManager.findLastVisibleItemPosition()
        // With 5 items and row 4 the last visible, 4 < 4 is false. With no adapter the result is
        // false.
        return adapter?.let { visiblePosition < it.itemCount - 1 } ?: false
    }
}
