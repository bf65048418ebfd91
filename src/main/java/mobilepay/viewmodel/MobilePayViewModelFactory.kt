/*
 * Builds MobilePayViewModel with a fixed transaction model and the SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies from the fragment's saved state.
 */
package mobilepay.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import transaction.TransactionModel

class MobilePayViewModelFactory(bundle: Bundle?, owner: MobilePayFragment, private val transactionModel: TransactionModel) : AbstractSavedStateViewModelFactory(owner, bundle) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // This throws IllegalStateException unless modelClass is MobilePayViewModel or one of its
        // supertypes.
        check(modelClass.isAssignableFrom(MobilePayViewModel::class.java))
        @Suppress("UNCHECKED_CAST")
        return MobilePayViewModel(
                transactionModel,
                handle
        ) as T
    }
}
