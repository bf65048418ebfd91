/*
 * Runs a Swish payment screen. It flags payment processing while it exists and starts a request
 * through its view model. It reacts to the view model's observed values by launching the payment
 * intent, reporting transaction errors, showing or hiding the error item, and navigating back.
 * Activity results arrive through resultLauncher: RESULT_OK reports success to the shared payment
 * view model, and any other code navigates back. A pending Swish transaction is reused so that a
 * recreated screen continues it.
 */
package payment.swish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.payment10.AbstractPaymentItem
import ch.datatrans.payment.exception.TransactionException
import payment.core.BaseWalletFragment
import payment.core.PaymentType
import payment.core.PendingTransaction

class PaymentActivity2 : BaseWalletFragment() {

    /**
     * Registered in a property initializer so that registration happens before the fragment
     * reaches STARTED, which the activity-result API requires. Every result goes to handleResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleResult(it)
    }

    private val viewModel: PaymentActivityViewModel by viewModels {
        // The pending transaction is only reused when it is a Swish one
        val transactionModel = PendingTransaction.transactionModel
            .takeIf { PendingTransaction.paymentType == PaymentType.SWISH }
            ?: paymentViewModel().transactionModel

        // viewModels builds this factory lazily on first access of viewModel, so
        // PendingTransaction is read at that moment rather than at construction.
        PaymentViewModelFactory(
            owner = this,
            transactionModel = transactionModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any request starts, so the controller sees processing for the screen's whole
        // lifetime. onDestroy resets it.
        paymentController().setPaymentProcessing(isPaymentProcessing = true)

        observeViewModel()

        // A request starts only on a fresh creation with no pending Swish dataTransId. This avoids
        // restarting after recreation or a transaction already begun.
        if (savedInstanceState == null &&
            (PendingTransaction.paymentType != PaymentType.SWISH ||
                PendingTransaction.transactionModel?.dataTransId == null)
        ) {
            viewModel.requestModel.startRequest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        paymentController().setPaymentProcessing(isPaymentProcessing = false)
    }

    //region private
    private fun launchIntent(intent: Intent) {
        // Launching can throw, for example ActivityNotFoundException when no app handles the
        // intent. Such an exception is handed to viewModel.onError instead of escaping.
        try {
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            viewModel.onError(e)
        }
    }

    private fun showTransactionError(
        error: TransactionException
    ) {
        // The error is reported against this screen's transaction model, which may be the reused
        // pending Swish one.
        paymentViewModel().onTransactionError(
            viewModel.transactionModel,
            error
        )
    }

    /**
     * The Unit parameter only lets this method match the value type of the completed observer.
     */
    private fun navigateBack(
        unit: Unit
    ) {
        paymentController().navigateBack()
    }

    private fun handleResult(result: ActivityResult) {
        // Any other code, including RESULT_CANCELED, just navigates back without reporting an
        // error.
        if (result.resultCode == Activity.RESULT_OK) {
            paymentViewModel().onTransactionSuccess(viewModel.transactionModel)
        } else {
            paymentController().navigateBack()
        }
    }

    private fun handleErrorModel(
        errorModel: AbstractPaymentItem?
    ) {
        // A null value hides any error already shown.
        if (errorModel != null) {
            paymentController().showError(errorModel)
        } else {
            paymentController().hideError()
        }
    }

    private fun observeViewModel() {
        viewModel.paymentIntent.observe(this) {
            launchIntent(it)
        }

        viewModel.transactionError.observe(this) {
            showTransactionError(it)
        }

        viewModel.errorModel.observe(this) {
            handleErrorModel(it)
        }

        viewModel.completed.observe(this) {
            navigateBack(it)
        }
    }
    //endregion

    companion object {

        const val defaultValue = 0
    }
}
