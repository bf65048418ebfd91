/*
 * Selection screen limited to saved payment methods, and always treated as saved-only. Its adapter
 * lists the saved methods and may add Google Pay and Samsung Pay entries with empty aliases. The
 * list can be narrowed by the config's filter. Each row selects its method through the selection
 * model. The adapter's extra action is ConfirmSelectionAction, unless Half Fare Plus is the
 * registry's only method.
 */
package selection2

import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ui.ClickHandler

class SavedMethodSelectionFragment : BaseSelectionFragment() {
    override val titleRes: Int
        get() = R.string.datatrans_sdk_saved_method_selection_title

    override val isSavedOnly: Boolean
        get() = true

    override fun createAdapter(): SelectionAdapter {
        val context = requireContext()
        val items = model.model.savedPaymentMethods
        // Google Pay is added only when configured as a saved method, available in the transaction
        // and not already saved, so it never appears twice; Samsung Pay follows the same rule.
        val showGooglePay = model.model.config.googlePayConfig?.showGooglePayAsSavedPaymentMethod == true
                && model.model.methods.contains(PaymentMethodType.GOOGLE_PAY)
                && items.none { it.type == PaymentMethodType.GOOGLE_PAY }
        val showSamsungPay = model.model.config.samsungPayConfig?.showSamsungPayAsSavedPaymentMethod == true
                && model.model.methods.contains(PaymentMethodType.SAMSUNG_PAY)
                && items.none { it.type == PaymentMethodType.SAMSUNG_PAY }
        // += builds a new list, leaving the model's savedPaymentMethods untouched.
        var aliasedMethods = items
        if (showGooglePay) {
            aliasedMethods += SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")
        }
        if (showSamsungPay) {
            aliasedMethods += SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, "")
        }
        aliasedMethods = aliasedMethods.run {
            // When filtering is on, only credit cards, fake-alias types and Half Fare Plus remain,
            // including any added wallet entries that pass.
            when (model.model.config.filterSavedPaymentMethods) {
                true -> filter {
                    it.type.isCreditCard || it.type.usesFakeAlias || it.type == PaymentMethodType.HALF_FARE_PLUS
                }
                false -> this
            }
        }

        // Each row gets a click handler, logo, accessibility title and a SelectMethodAction bound
        // to the model and method.
        val adapterItems: List<PaymentMethodItem> = aliasedMethods.map { method ->
            PaymentMethodItem(ClickHandler(SavedMethodClick(method)), method.getLogo(context),
                 method.getAccessibilityTitle(context),
                    SelectMethodAction(model, method))
        }
        // Initializes the shared payment view model
        transactionViewModel
        // Reads the registry's model, not this fragment's snapshot.
        val selectedMethods = TransactionRegistry.transactionModel.methods
        // With only Half Fare Plus there is no extra action. With two methods, or none,
        // ConfirmSelectionAction is used.
        val moreAction = if (selectedMethods.size != 1 || selectedMethods[0] != PaymentMethodType.HALF_FARE_PLUS) {
            ConfirmSelectionAction(this)
        } else null

        return SelectionAdapter(adapterItems, moreAction)
    }
}
