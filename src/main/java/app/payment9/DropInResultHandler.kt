/*
 * Turns the drop-in's PaymentResult into a CreatePaymentMethodState and passes it to the listener
 * given at construction, once per onResult call. A Finished payload is read first as a
 * PaymentMethodType name, which means success. Failing that, it is read as a RefusalReason name;
 * text matching neither becomes a generic error.
 */
package app.payment9

import timber.log.Timber
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType
import com.zalririx.payment.data.RefusalReason
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import results.PaymentResult
import results.ResultCallback

internal class DropInResultHandler(
    private val stateChangeListener: (CreatePaymentMethodState) -> Unit
) : ResultCallback {

    /**
     * valueOf needs the exact enum constant name, case included. A payload naming a RefusalReason
     * constant yields Refused with that reason; any other text is logged and yields Error.Other.
     */
    private fun parseRefusalState(payload: String): CreatePaymentMethodState.Error {
        return try {
            val refusalReason = RefusalReason.valueOf(payload)
            CreatePaymentMethodState.Error.Refused(refusalReason)
        } catch (ex: IllegalArgumentException) {
            Timber.w(ex, "DropInResult.Finished with payload: $payload")
            CreatePaymentMethodState.Error.Other()
        }
    }

    override fun onResult(result: PaymentResult?) {
        Timber.d("payment onDropInResult: $result")
        val paymentMethodState = when (result) {
            is PaymentResult.Canceled -> CreatePaymentMethodState.Canceled
            is PaymentResult.Error -> {
                Timber.i("DropInResult Error: ${result.error}")
                CreatePaymentMethodState.Error.Other()
            }

            is PaymentResult.Finished -> {
                Timber.i("DropInResult Finished result: ${result.payload}")
                try {
                    PaymentMethodType.valueOf(result.payload)
                    // if no exception, this is a success case
                    CreatePaymentMethodState.Completed(null)
                } catch (ex: IllegalArgumentException) {
                    Timber.w(ex, "DropInResult failure: ${result.payload}")
                    // payload is not a valid PaymentMethodType, so this is an error case
                    parseRefusalState(result.payload)
                }
            }

            // A null result maps to Other, which is kept apart from both Canceled and Error.
            null -> CreatePaymentMethodState.Other
        }
        stateChangeListener.invoke(paymentMethodState)
    }
}
