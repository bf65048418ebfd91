/*
 * Models where the create-payment-method screen can navigate next. Back turns a
 * CreatePaymentMethodResult into a result Intent, and the other cases carry a creation request, a
 * tutorial Intent or an alert to show.
 */
package com.zalririx.payment.ui.create.model

import android.content.Intent
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.payment.domain.model.PaymentMethodCreation

sealed class CreatePaymentMethodNavigation {
    class Back(private val creationResult: CreatePaymentMethodResult) : CreatePaymentMethodNavigation() {
        /**
         * The Intent is built once, on first access. The result is stored as the enum name under
         * "RESULT_KEY", so CANCELED becomes the string "CANCELED".
         */
        val resultIntent: Intent by lazy { buildResultIntent(this) }

        private fun buildResultIntent(back: Back): Intent {
            val intent = Intent()
            intent.putExtra("RESULT_KEY", back.creationResult.name)
            return intent
        }
    }

    class ToPaymentMethodCreation(val request: PaymentMethodCreation) : CreatePaymentMethodNavigation()
    class ToEnableWebViewTutorial(val intent: Intent) : CreatePaymentMethodNavigation()
    class ToNoWebViewAvailableMessage(val messageAlert: MessageAlertUiModel) : CreatePaymentMethodNavigation()
}
