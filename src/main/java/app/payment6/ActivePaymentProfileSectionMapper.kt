/*
 * Builds the active payment profile selector section: a title, one selector item per profile from
 * ActivePaymentProfileItemMapper, then a footer text. A click on an item forwards that item's
 * PaymentProfile to the listener stored by setSelectionListener, so that listener must be set
 * before clicks are expected.
 */
package app.payment6

import android.content.res.Resources
import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.profiles.model.ActivePaymentProfile
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.list.model.TitleItemUiModel
import com.zalririx.common.model.TextData

class ActivePaymentProfileSectionMapper(
    private val resources: Resources,
    private val activePaymentProfileItemMapper: ActivePaymentProfileItemMapper,
) {

    /**
     * Stays null until setSelectionListener is called, and clicks made before that are dropped by
     * the safe call.
     */
    private var selectionListener: ((PaymentProfile) -> Unit)? = null

    private fun mapItems(list: List<ActivePaymentProfile>): List<ListItemModel> {
        // Each item's click lambda captures its own profile, so a click reports the profile that
        // item was built from.
        return list.map { profile ->
            ListItemModel(
                data = activePaymentProfileItemMapper.toItemUiModel(profile),
                layoutId = R.layout.item_selector_button_with_subtitle,
            ) { onItemClicked(profile, it) }
        }
    }

    private fun onItemClicked(profile: ActivePaymentProfile, it: Any) {
        selectionListener?.invoke(profile.paymentProfile)
    }

    private fun footerItem(): ListItemModel {
        val data = TextData(resources.getString(R.string.ActivePaymentProfileSectionFooter))
        return ListItemModel(
            data = data,
            layoutId = R.layout.item_active_payment_profile_section_footer
        )
    }

    fun setSelectionListener(listener: (PaymentProfile) -> Unit) {
        this.selectionListener = listener
    }

    /**
     * The title and footer are always present, so an empty list still gives two items. Three
     * profiles give 1 + 3 + 1 = 5 items.
     */
    fun buildSection(data: List<ActivePaymentProfile>): List<Any> =
        listOf(
            TitleItemUiModel(
                resources.getString(R.string.ActivePaymentProfileSectionLabel)
            ),
            *mapItems(data).toTypedArray(),
            footerItem(),
        )
}
