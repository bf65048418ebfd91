/*
 * Data binding adapters for the community screens: a button enabled only when a community is
 * chosen, a Group shown or gone, and a RecyclerView wired to a CommunitiesAdapter.
 */
package app.obnomex

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalririx.common.domain.model.Community

@BindingAdapter("buttonEnabled")
fun setButtonEnabled(button: Button, community: Community?) {
    button.isEnabled = community != null
}

@BindingAdapter("groupVisibility")
fun setGroupVisible(group: Group, visible: Boolean) {
    group.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With requireAll set, data binding calls this adapter only when a layout sets all five
 * attributes.
 */
@BindingAdapter(
    "items",
    "selectedItem",
    "onClick",
    "selectable",
    "enabled",
    requireAll = true,
)
fun setupCommunityRecycler(
    recyclerView: RecyclerView,
    communities: List<Community>,
    selectedItem: Community?,
    action: (Community) -> Unit,
    selectable: Boolean,
    enabled: Boolean,
) {
    // The adapter is built once per RecyclerView, so onClick and selectable are read only here and
    // later changes to them are not applied. Later calls replace the list and the enabled flag
    // first, so the redraw in updateSelection uses them.
    if (recyclerView.adapter == null) {
        val adapter = CommunitiesAdapter(
            communities,
            selectedItem,
            selectable,
            enabled,
        )
        adapter.onCommunityClicked = action
        recyclerView.adapter = adapter
    } else {
        val adapter = recyclerView.adapter as CommunitiesAdapter
        adapter.enabled = enabled
        adapter.communities = communities
        adapter.updateSelection(selectedItem)
    }
}
