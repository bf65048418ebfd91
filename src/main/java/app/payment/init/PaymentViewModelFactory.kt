/*
 * Builds PaymentViewModel with the given Application and TransactionModel for ViewModelProvider.
 */
package app.payment.init

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import model.TransactionModel

class PaymentViewModelFactory(
    private val application: Application,
    private val transactionModel: TransactionModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws IllegalStateException for any unrelated class, so the unchecked cast below is
        // only reached for compatible types.
        check(modelClass.isAssignableFrom(PaymentViewModel::class.java))
        return PaymentViewModel(application, transactionModel) as T
    }
}
