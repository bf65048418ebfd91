/*
 * Builds a new TransactionModelHolder on each call from the registry's current transaction and a
 * preferences repository on the fragment's context. requireContext throws when the fragment is
 * detached.
 */
package payment2

import ch.datatrans.payment.api.TransactionRegistry
import app.settings2.SharedPreferencesRepository

class TransactionModelProvider(val fragment: PaymentFragment) : () -> Any {
    override fun invoke(): Any {
        fragment.viewModel
        return TransactionModelHolder(TransactionRegistry.transactionModel.currentTransaction(), fragment.requireContext().let(::SharedPreferencesRepository))
    }
}
