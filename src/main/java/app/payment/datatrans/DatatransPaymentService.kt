/*
 * Starts payment-method creation through the Datatrans SDK for a PaymentHelper caller.
 * launchCreation turns a Datatrans request's payment token into a Transaction and sets its
 * callback scheme and testing flag. It then attaches a TransactionCreationListener that forwards
 * outcomes to stateChangeListener and hands the transaction to TransactionRegistry.
 * supportedMethods reports the method types this service handles, which is a non-empty set only
 * for the DATATRANS provider.
 */
package app.payment.datatrans

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.payment.configuration.PaymentConfigurationProvider
import app.payment.helper.PaymentHelper
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.domain.model.PaymentProviderType
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.PaymentMethodCreationRequest

internal class DatatransPaymentService(
    private val paymentConfigurationProvider: PaymentConfigurationProvider
) : PaymentHelper {

    /**
     * The service needs no asynchronous setup, so it is ready from construction.
     */
    override val isReady = true

    /**
     * The scheme comes from the application's package name, e.g. package a.b gives a.b.dtpl. Using
     * applicationContext makes it the same for any activity passed in.
     */
    private fun buildCallbackScheme(context: Context) = "${context.applicationContext.packageName}.dtpl"

    override fun launchCreation(
        activity: FragmentActivity,
        request: PaymentMethodCreationRequest,
        stateChangeListener: (state: CreatePaymentMethodState) -> Unit,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // Only the Datatrans subtype carries the paymentToken used below. Any other request fails
        // here, before a transaction is built.
        if (request !is PaymentMethodCreationRequest.Datatrans) {
            throw IllegalArgumentException(
                "DatatransPaymentService only accepts" +
                        "CreatePaymentMethodRequest.Datatrans as request."
            )
        }

        val transaction = Transaction(request.paymentToken)
        val callbackScheme = buildCallbackScheme(activity)
        // The options are set before startTransaction so that the registered transaction already
        // carries them.
        transaction.options.appCallbackScheme = callbackScheme
        // BaseTransactionActivity reads this flag from the registered transaction to decide
        // whether to block screenshots.
        transaction.options.isTesting = paymentConfigurationProvider.isTesting
        transaction.setListener(TransactionCreationListener(stateChangeListener))

        // Results arrive later through the listener, not as a return value.
        TransactionRegistry.startTransaction(activity, transaction)
    }

    override fun supportedMethods(
        paymentProvider: PaymentProviderType
    ): Set<PaymentMethodType> {
        // Any other provider yields an empty set, while DATATRANS yields the ten types below.
        return if (paymentProvider != PaymentProviderType.DATATRANS) {
            emptySet()
        } else {
            supportedPaymentMethods
        }
    }

    companion object {

        private val supportedPaymentMethods =
            setOf(
                PaymentMethodType.POST_FINANCE,
                PaymentMethodType.VISA,
                PaymentMethodType.MASTER_CARD,
                PaymentMethodType.REKA,
                PaymentMethodType.TWINT,
                PaymentMethodType.AMEX,
                PaymentMethodType.BYJUNO,
                PaymentMethodType.EASY_PAY,
                PaymentMethodType.PAYPAL,
                PaymentMethodType.SEPA_LASTSCHRIFT
            )
    }
}
