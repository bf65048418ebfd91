/*
 * Builds one payment method row for each method in the profile's billing account, keeping their
 * order. For each method it asks the profile validator whether it is primary, and it leaves the
 * row content to the item mapper. A click reports the method together with its profile.
 */
package payment.method.ui

import app.list.adapter.ListItemModel
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.PaymentMethod
import com.zalririx.common.domain.model.PaymentProfile
import payment.PaymentMethodValidator2

class PaymentMethodListMapper(
    private val paymentMethodItemMapper: PaymentMethodItemMapper,
    private val paymentProfileValidator: PaymentMethodValidator2,
) {

    fun toPaymentMethodItems(
        data: PaymentProfile,
        clickListener: (PaymentMethod, PaymentProfile) -> Unit,
    ): List<ListItemModel> {
        // An empty method list gives an empty list of rows. Each row's listener captures its own
        // method and the whole profile.
        return data.billingAccount.paymentMethods.map { method ->
            val isPrimary = paymentProfileValidator.isPrimaryPaymentMethod(method, data)

            ListItemModel(
                data = paymentMethodItemMapper.toItemUiModel(Pair(method, isPrimary)),
                layoutId = R.layout.item_payment_method,
                itemClickListener = { onItemClicked(clickListener, method, data, it) },
            )
        }
    }

    private fun onItemClicked(
        clickListener: (PaymentMethod, PaymentProfile) -> Unit,
        method: PaymentMethod,
        data: PaymentProfile,
        it: Any,
    ) {
        clickListener(method, data)
    }
}
