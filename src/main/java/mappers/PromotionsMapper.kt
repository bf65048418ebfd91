package mappers

import app.list.adapter.ListItemModel
import com.zalririx.common.R
import com.zalririx.common.model.LabelSubtitleActionItemUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.promotion.data.model.Promotion
import format.DateFormatter

/**
 * Maps the active promotions to their list items (the list adapter's models): the name shown to the
 * user and, when the promotion expires, its expiry date. A tap on an item goes to
 * [onPromotionSelected] with its id.
 */
class PromotionsMapper(private val dateFormatter: DateFormatter) {

    var onPromotionSelected: (String) -> Unit = {}

    fun map(promotions: List<Promotion>): List<ListItemModel> = promotions.map { promotion ->
        ListItemModel(
            LabelSubtitleActionItemUiModel(
                title = StringLabelUiModel(promotion.displayName),
                subtitle = promotion.expiresAt?.let(dateFormatter::formatTimestamp)?.let(::StringLabelUiModel),
                actionLabel = null,
                icon = null,
            ),
            R.layout.item_label_subtitle_action,
        ) { onPromotionSelected(promotion.id) }
    }
}
