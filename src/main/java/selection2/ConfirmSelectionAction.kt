package selection2

import app.payment10.PaymentMethodKind
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.exception.PaymentMethodValidationException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.validateConfigurations

class ConfirmSelectionAction(val fragment: SavedMethodSelectionFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.model.model
        model.result = null
        model.isValid = false
        // Clears any earlier result and defaults the selection to the only method, or null when
        // there are several or none.
        model.selectedMethod = model.methods.singleOrNull()

        val viewModel = fragment.transactionViewModel
        // Validates the model currently held by the registry before it is replaced
        val current = TransactionRegistry.transactionModel
        // Failures here are dropped unless the config asks to rethrow them; the model below is
        // installed either way.
        try {
            val selected = current.selectedMethod
            if (selected != null) {
                validateConfigurations(selected, current.config, current.isValid)
            } else {
                current.methods.forEach { method ->
                    validateConfigurations(method, current.config, current.isValid)
                }
            }
        } catch (e: PaymentMethodValidationException) {
            if (current.config.rethrowValidationErrors) {
                throw e
            }
            e.message
        } catch (e: ModuleMissingException) {
            if (current.config.rethrowValidationErrors) {
                throw e
            }
            e.message
        }

        // From here on the checks read this fragment's model, not the one just validated.
        TransactionRegistry.transactionModel = model
        if (TransactionRegistry.transactionModel.selectedMethod != null) {
            viewModel.proceed()
        } else {
            // Let the user choose unless there is a single method or all methods are credit cards
            if (TransactionRegistry.transactionModel.methods.size == 1
                || TransactionRegistry.transactionModel.methods.all(PaymentMethodType::isCreditCard)) {
                TransactionRegistry.transactionModel.selectedMethod = TransactionRegistry.transactionModel.methods.first()
                viewModel.proceed()
            } else {
                // Flags that the user must choose, then navigates to the method selection screen.
                viewModel.selectionRequested = true
                viewModel.navigationEvent.value = PaymentMethodKind.PAYMENT_METHOD_SELECTION
            }
        }
    }
}
