/*
 * Flattens payment profiles into list rows. Each profile gets a block of rows: a header with the
 * profile name, the rows PaymentMethodListMapper makes for its methods, a spacing row, then an add
 * button. Both click listeners are passed through unchanged, so every block reports to the same
 * callbacks.
 */
package app.payment6

import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.common.domain.model.PaymentProfile
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.model.SpacingData
import payment.method.ui.AddingButtonItemMapper
import payment.method.ui.PaymentMethodListMapper

class PaymentProfileSectionMapper(
    private val paymentMethodsMapper: PaymentMethodListMapper,
    private val addPaymentMethodMapper: AddingButtonItemMapper,
) {

    private fun headerItem(profile: PaymentProfile) =
        ListItemModel(
            SectionHeaderTextData(profile.name),
            R.layout.item_section_header,
        )

    private fun sectionItems(
        profile: PaymentProfile,
        addClickListener: (DraftPaymentMethod) -> Unit,
        clickListener: (Any, PaymentProfile) -> Unit,
    ): List<Any?> {
        val header = headerItem(profile)
        val paymentMethodItems = paymentMethodsMapper.toPaymentMethodItems(profile, clickListener)
        // The draft handed to the add button is seeded with this profile's tags, so the add
        // callback receives a draft tied to that profile's tags.
        val addPaymentMethodItem =
            addPaymentMethodMapper.createAddingButton(DraftPaymentMethod("", profile.tags), addClickListener)
        // The spacing row always sits between the method rows and the add button, even when the
        // profile has no methods.
        return listOf(
            header,
            *paymentMethodItems.toTypedArray(),
            ListItemModel(
                SpacingData(),
                R.layout.item_spacing,
            ),
            addPaymentMethodItem)
    }

    /**
     * Blocks are appended in input order, and an empty input gives an empty list. Two profiles
     * whose methods each map to one row give 4 + 4 = 8 rows.
     */
    fun toItems(
        data: List<PaymentProfile>,
        addClickListener: (DraftPaymentMethod) -> Unit,
        clickListener: (Any, PaymentProfile) -> Unit,
    ): List<Any?> = data.fold(mutableListOf()) { items, profile ->
        items.addAll(sectionItems(profile, addClickListener, clickListener))
        items
    }
}
