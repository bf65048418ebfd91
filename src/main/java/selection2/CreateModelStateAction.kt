/*
 * Supplies the factory for the fragment-scoped selection view model. It seeds the model with a
 * snapshot of the registry's transaction model, taken when the factory is requested.
 */
package selection2

import androidx.lifecycle.ViewModelProvider
import ch.datatrans.payment.api.TransactionRegistry

class CreateModelStateAction(val fragment: BaseSelectionFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Initializes the shared payment view model
        fragment.transactionViewModel
        return ModelHolder(TransactionRegistry.transactionModel.snapshot())
    }
}
