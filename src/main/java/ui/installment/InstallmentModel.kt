package ui.installment

import com.adyen.checkout.components.core.Amount
import model.InstallmentOption
import java.util.Locale

/**
 * Model class with the data of a single installment option shown by the installment adapter.
 *
 * @param numberOfInstallments - the number of installments that result from this installment option.
 * @param option - the actual installment option instance.
 * @param amount - the total amount that needs to be paid.
 * @param shopperLocale - the shopper locale information.
 * @param showAmount - whether installment option view should display the total amount value.
 */
data class InstallmentModel(
    val numberOfInstallments: Int?,
    val option: InstallmentOption,
    val amount: Amount?,
    val shopperLocale: Locale,
    val showAmount: Boolean,
)
