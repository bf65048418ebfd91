/*
 * Wraps a checkbox model as a filterable row in the selectable tag layout and forwards clicks,
 * cast back to CheckBoxItemModel, to the given callback.
 */
package pass.zones

import com.zalririx.common.list.model.CheckBoxItemModel
import com.zalririx.common.list.model.FilterableListItemModel
import com.zalririx.pass.R as AppResources

data class ZoneListItemModel(
    private val model: CheckBoxItemModel,
    private val onClicked: (CheckBoxItemModel) -> Unit
) : FilterableListItemModel(model, AppResources.layout.item_selectable_tag) {
    init {
        itemClickListener = { model ->
            onClicked(model as CheckBoxItemModel)
        }
    }

    override fun matches(constraint: String): Boolean {
        // This is a case-insensitive substring test on the title, so an empty constraint matches
        // every item.
        return model.title.contains(constraint, ignoreCase = true)
    }
}
