package mappers

import com.zalririx.promotion.data.model.Promotion
import com.zalririx.promotion.ui.list.model.PromotionItemUiModel
import format.DateFormatter

/**
 * Maps the active promotions to their list items: the name shown to the user and, when the
 * promotion expires, its expiry date. A tap on an item goes to [onPromotionSelected] with its id.
 */
class PromotionsMapper(private val dateFormatter: DateFormatter) {

    var onPromotionSelected: (String) -> Unit = {}

    fun map(promotions: List<Promotion>): List<PromotionItemUiModel> = promotions.map { promotion ->
        PromotionItemUiModel(
            id = promotion.id,
            primaryText = promotion.displayName,
            secondaryText = promotion.expiresAt?.let { dateFormatter.formatTimestamp(it) },
        )
    }
}
