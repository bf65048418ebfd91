/*
 * Builds TransactionViewModel instances around one fixed TransactionModel; asking for a class that
 * is not assignable from TransactionViewModel fails the check with IllegalStateException.
 */
package transaction2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import model.TransactionModel

class TransactionViewModelFactory(@JvmField val transactionModel: TransactionModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        check(modelClass.isAssignableFrom(TransactionViewModel::class.java))
        return TransactionViewModel(transactionModel) as T
    }
}
