/*
 * Turns a list item's model into accessibility data for its view. Radio-button items become
 * checkable radio buttons whose description is the title plus an optional subtitle. Adding-button
 * items become buttons, and any other data is clickable and enabled only when the item has a click
 * listener.
 */
package accessibility

import android.content.res.Resources
import android.widget.Button
import android.widget.RadioButton
import app.list.adapter.ListItemModel
import com.zalririx.common.list.model.ListItemAccessibilityData
import com.zalririx.common.model.AddingButtonItemViewModel
import com.zalririx.common.model.RadioButtonItemUiModel
import timber.log.Timber

class ListItemAccessibilityMapper(private val resources: Resources) {

    fun toAccessibilityData(listItemModel: ListItemModel): ListItemAccessibilityData {
        return when (val listItem = listItemModel.data) {
            is RadioButtonItemUiModel -> {
                val listItemAccessibilityData = buildString {
                    append(listItem.title)
                    // The subtitle is a string resource id resolved through resources and placed
                    // on a new line; when it is null the description is only the title.
                    listItem.subTitle?.let { subTextStringRes ->
                        append("\n")
                        append(resources.getString(subTextStringRes))
                    }
                }
                ListItemAccessibilityData(
                    isClickable = listItem.enabled,
                    isCheckable = true,
                    isChecked = listItem.isChecked,
                    isEnabled = listItem.enabled,
                    className = RadioButton::class.java.name,
                    contentDescription = listItemAccessibilityData
                )
            }
            is AddingButtonItemViewModel -> {
                // Only clickability and class name are given here; every other field keeps the
                // data class's defaults.
                ListItemAccessibilityData(
                    isClickable = listItem.isEnabled,
                    className = Button::class.java.name
                )
            }
            else -> {
                // Types with no mapping of their own are logged at debug level before the fallback
                // is built.
                Timber.d("Mapping Accessibility data: ${listItemModel.data}")
                ListItemAccessibilityData(
                    isClickable = listItemModel.itemClickListener != null,
                    isEnabled = listItemModel.itemClickListener != null
                )
            }
        }
    }
}
