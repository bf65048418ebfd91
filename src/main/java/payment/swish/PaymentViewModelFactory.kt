/*
 * A saved-state ViewModel factory that builds PaymentActivityViewModel from a given transaction
 * model. It takes backendUrl from that model's config and passes in the SavedStateHandle created
 * for the owner.
 */
package payment.swish

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import payment.model.TransactionModel

class PaymentViewModelFactory(
    defaultArgs: Bundle? = null,
    owner: PaymentActivity2,
    private val transactionModel: TransactionModel
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Throws IllegalStateException for any requested class that the view model cannot be
        // assigned to, so the unchecked cast below only runs for compatible classes.
        check(modelClass.isAssignableFrom(PaymentActivityViewModel::class.java))
        return PaymentActivityViewModel(
            transactionModel = transactionModel,
            backendUrl = transactionModel.config.backendUrl,
            savedStateHandle = handle
        ) as T
    }
}
