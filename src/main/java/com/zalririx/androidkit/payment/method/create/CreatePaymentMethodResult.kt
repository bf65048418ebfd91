package com.zalririx.androidkit.payment.method.create

import android.content.Intent
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import app.payment.helper.PaymentHelper

/**
 * Outcomes sent to the screen. Only ResultOutcome ends the flow; the other subclasses ask the
 * screen to show something or start something.
 */
sealed class CreatePaymentMethodResult {

    /**
     * Payment method creation result that is the outcome of the flow.
     *
     * @property creationResult creation result
     */
    class ResultOutcome(
        private val creationResult: CreationResult
    ) : CreatePaymentMethodResult() {

        /**
         * Intent carrying the name of the creation result as an extra.
         */
        val intent by lazy {
            // Built once on first access, so every read returns the same Intent.
            creationResult.let { createResultIntent() }
        }

        private companion object {

            fun ResultOutcome.createResultIntent(): Intent =
                Intent().apply {
                    // The extra holds the name of the creation result under "RESULT_KEY". Whatever
                    // reads the result must use the same key.
                    putExtra("RESULT_KEY", creationResult.name)
                }
        }
    }

    /**
     * Subclass of [CreatePaymentMethodResult] carrying an Android [Intent] to open
     *
     * @property intent Android [Intent]
     */
    class IntentResult(
        val intent: Intent
    ) : CreatePaymentMethodResult()

    class MessageAlertResult(
        val messageAlert: MessageAlertUiModel
    ) : CreatePaymentMethodResult()

    /**
     * The screen passes this request to the payment service to run the provider flow.
     */
    class PaymentServiceRequestResult(
        val paymentService: PaymentHelper,
        val request: PaymentMethodCreationRequest
    ) : CreatePaymentMethodResult()
}
