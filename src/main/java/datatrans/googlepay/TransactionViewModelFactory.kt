/*
 * Builds TransactionViewModel instances for ViewModelProvider, each wrapping the one
 * TransactionModel passed to the factory.
 */
package datatrans.googlepay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import datatrans.transaction.TransactionModel

class TransactionViewModelFactory constructor(
    private val transactionModel: TransactionModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalStateException for incompatible classes, so the unchecked cast below only
        // runs when it holds.
        check(modelClass.isAssignableFrom(TransactionViewModel::class.java))

        return TransactionViewModel(transactionModel) as T
    }
}
