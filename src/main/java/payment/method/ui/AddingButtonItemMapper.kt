/*
 * Builds the list row for the add-payment-method button. The row shows a fixed add-card icon and
 * title, and its click handler passes the captured draft payment method to the caller's listener.
 */
package payment.method.ui

import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.androidkit.payment.method.create.domain.model.DraftPaymentMethod
import com.zalririx.common.model.AddingButtonItemViewModel

class AddingButtonItemMapper {

    fun createAddingButton(
        data: DraftPaymentMethod,
        clickListener: (DraftPaymentMethod) -> Unit,
    ): ListItemModel {
        val model = AddingButtonItemViewModel(
            icon = R.drawable.ic_add_card,
            title = R.string.AddPaymentMethodTitle
        )
        return ListItemModel(
            data = model,
            layoutId = R.layout.item_adding_button,
            itemClickListener = { onAddingButtonClicked(clickListener, data, it) }
        )
    }

    /**
     * The clicked item argument is ignored: the listener always receives the draft that was
     * captured when the row was built.
     */
    private fun onAddingButtonClicked(
        clickListener: (DraftPaymentMethod) -> Unit,
        data: DraftPaymentMethod,
        it: Any,
    ) {
        clickListener(data)
    }
}
