package cyrazo

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import transaction.TransactionModel

internal class CyrazoViewModelFactory(
    defaultArgs: Bundle? = null,
    owner: CyrazoFragment,
    private val transactionModel: TransactionModel
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Only CyrazoViewModel or its supertypes pass; any other class throws
        // IllegalStateException, so the unchecked cast matches the requested type.
        check(modelClass.isAssignableFrom(CyrazoViewModel::class.java))
        return CyrazoViewModel(transactionModel, handle) as T
    }
}
