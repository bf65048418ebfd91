/*
 * Builds a PayPalViewModel for the stored transaction model. create throws IllegalStateException
 * from check when the requested class is not assignable from PayPalViewModel.
 */
package app.paypal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.transaction.TransactionModel

@Suppress("UNCHECKED_CAST")
internal class PayPalViewModelFactory(private val transactionModel: TransactionModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        check(modelClass.isAssignableFrom(PayPalViewModel::class.java))
        return PayPalViewModel(transactionModel) as T
    }
}
