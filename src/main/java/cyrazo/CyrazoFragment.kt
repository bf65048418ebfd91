/*
 * Drives the Cyrazo payment screen by building a CyrazoViewModel, observing its LiveData and, on a
 * first creation, starting a transaction through its connector. A posted redirect URL opens
 * CyrazoRelayActivity for a result. That result is then reported to the shared payment view model
 * as an authorization or as a null pending result. Errors, alerts and cancel signals go to the
 * shared view model or the payment navigator. The navigator's loading flag is set on create and
 * cleared on destroy.
 */
package cyrazo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.CyrazoRelayActivity
import ch.datatrans.payment.exception.TransactionException
import checkout.BaseWalletFragment
import checkout.CheckoutRequest
import checkout.PaymentProvider
import kotlinx.coroutines.launch
import app.payment10.AbstractPaymentItem

/**
 * UI Controller for CYRAZO Payment view
 */
internal class CyrazoFragment : BaseWalletFragment() {
    private val viewModel: CyrazoViewModel
            by viewModels<CyrazoViewModel> {
                // The checkout request's transaction is reused only when it was created for Cyrazo;
                // otherwise a new model comes from the shared payment view model.
                CyrazoViewModelFactory(
                    owner = this,
                    transactionModel = if (CheckoutRequest.transactionModel != null &&
                        CheckoutRequest.provider == PaymentProvider.CYRAZO
                    ) CheckoutRequest.transactionModel!! else paymentViewModel.transactionModel.create()
                )
            }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the activity result API requires; results arrive in onActivityResult.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResult)

    private fun observeViewModel() {
        viewModel.redirect.observe(this) { redirectUrl ->
            launchRelayActivity(redirectUrl)
        }
        viewModel.transactionError.observe(this) { exception ->
            onTransactionException(exception)
        }
        viewModel.alert.observe(this) { errorModel ->
            onErrorChanged(errorModel)
        }
        viewModel.cancelSignal.observe(this) {
            onCancel(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentNavigator.setLoading(true)
        observeViewModel()
        // Runs only on a fresh start, because after recreation the saved state is non-null and a
        // second transaction must not be started.
        if (savedInstanceState == null) {
            // A transaction id already on the checkout request means the transaction exists, so
            // startTransaction is skipped.
            if (CheckoutRequest.transactionModel?.transactionId == null) {
                lifecycleScope.launch {
                    viewModel.connector.startTransaction()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentNavigator.setLoading(false)
    }

    private fun onTransactionException(exception: TransactionException) {
        paymentViewModel.showTransactionError(
            transactionModel = viewModel.transactionModel,
            exception = exception
        )
    }

    private fun onCancel(unit: Unit) {
        paymentNavigator.cancel()
    }

    /**
     * RESULT_OK from the relay activity marks the view model's transaction as authorized; any
     * other code, such as a cancelled return, posts null as the pending result.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            paymentViewModel.onAuthorized(viewModel.transactionModel)
        } else {
            paymentViewModel.pendingResult.postValue(null)
        }
    }

    private fun launchRelayActivity(redirectUrl: String) {
        val intent = Intent(requireContext(), CyrazoRelayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("REDIRECT_URL", redirectUrl)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    private fun onErrorChanged(error: AbstractPaymentItem?) {
        // A non-null item becomes the navigator's error; null clears it, which happens when the
        // view model dismisses an alert.
        if (error != null)
            paymentNavigator.errorModel.value = error
        else paymentNavigator.clearError()
    }
}
