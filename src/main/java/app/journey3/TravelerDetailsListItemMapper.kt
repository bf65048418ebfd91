/*
 * Shows a traveler as a title-and-subtitle row in a list.
 */
package app.journey3

import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.TravelerDetails
import com.zalririx.common.model.LabelSubtitleActionItemUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import app.list.adapter.ListItemModel

class TravelerDetailsListItemMapper {
    /**
     * The full name becomes the title and the fare display name the subtitle. The two remaining
     * positional arguments are null, and the row always uses the label-subtitle-action layout.
     */
    fun toListItem(data: TravelerDetails): ListItemModel {
        val label = StringLabelUiModel(data.fullName)

        return ListItemModel(
            LabelSubtitleActionItemUiModel(
                title = label,
                subtitle = StringLabelUiModel(data.fareDisplayName),
                null,
                null,
            ),
            R.layout.item_label_subtitle_action
        )
    }
}
