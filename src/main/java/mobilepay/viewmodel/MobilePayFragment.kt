/*
 * Runs the MobilePay step of a wallet checkout by starting a wallet transaction with an app
 * callback URL, then taking the redirect URL its view model posts and launching
 * ExternalProcessRelayActivity with it. LiveData observers registered in onCreate pass the view
 * model's redirect URL, transaction errors, error models and completion signal on to the shared
 * paymentViewModel and activityViewModel. The activity result then leads to one of four outcomes:
 * an app-not-installed error, a relaunch of the stored redirect, a failure, or completion.
 * paymentViewModel is told the transaction started in onCreate and stopped in onDestroy.
 */
package mobilepay.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.ExternalProcessRelayActivity
import ch.datatrans.payment.exception.AppNotInstalledException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import checkout.ErrorModel
import errors.ErrorModels
import kotlinx.coroutines.launch
import wallet.BaseWalletFragment
import wallet.CheckoutRequest
import wallet.WalletType

class MobilePayFragment : BaseWalletFragment() {

    /**
     * takeIf yields null unless the checkout's payment method is MOBILE_PAY, so the
     * CheckoutRequest model is used only for MobilePay checkouts, and activityViewModel's model is
     * used otherwise or when it is null.
     */
    private val viewModel by viewModels<MobilePayViewModel> {
        val transactionModel = CheckoutRequest.transactionModel.takeIf { CheckoutRequest.paymentMethod == WalletType.MOBILE_PAY }
                ?: activityViewModel.transactionModel
        MobilePayViewModelFactory(null, this, transactionModel)
    }

    /**
     * Last URL posted by the view model, kept so that a result with a mismatched transaction id
     * can relaunch the same redirect.
     */
    private var redirectUrl: String? = null

    /**
     * Registered in a property initializer, which runs before the fragment is created, as the
     * Activity Result API requires.
     */
    private val redirectLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)

    private fun observeViewModel() {
        viewModel.redirectUrl.observe(this, ::onRedirectUrlReceived)
        viewModel.transactionError.observe(this, ::onTransactionError)
        viewModel.errorAction.observe(this, ::onErrorModelChanged)
        viewModel.transactionCompleted.observe(this, ::onContinue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, recreations included, and onDestroy reverses it.
        paymentViewModel.onTransactionStarted(true)

        observeViewModel()

        // The wallet transaction starts only on a fresh creation while no transaction id exists
        // yet, so a recreated fragment does not start a second one.
        if (savedInstanceState == null && CheckoutRequest.transactionModel?.transactionId == null) {
            // process for mobilepay app
            lifecycleScope.launch {
                with(viewModel) {
                    val returnUrl = "${CheckoutRequest.transactionModel!!.options.appCallbackScheme!!}://datatrans-sdk/mobilepay"
                    val callbackUrl = CallbackUrl(returnUrl)
                    walletService.initializeWalletTransaction(callbackUrl = callbackUrl)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        paymentViewModel.onTransactionStarted(false)
    }

    /**
     * Stores the URL before launching so that handleActivityResult can reuse it; a null URL fails
     * the transaction without launching anything.
     */
    private fun onRedirectUrlReceived(url: String?) {
        redirectUrl = url

        if (url != null) {
            val activityIntent = Intent(requireContext(), ExternalProcessRelayActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("REDIRECT_URL", redirectUrl)
                putExtras(bundle)
            }

            redirectLauncher.launch(activityIntent)
        } else {
            activityViewModel.onTransactionFailed(null)
        }
    }

    /**
     * Result code 13 shows an app-not-installed error, RESULT_OK compares the returned transaction
     * id, and any other code, such as a cancel, is treated as completed.
     */
    private fun handleActivityResult(mobilePayActivityResultCode: ActivityResult) {
        // 13 is a custom result code, not one of the Activity.RESULT_* values
        if (mobilePayActivityResultCode.resultCode == 13) {
            // With one payment method, retry reports an AppNotInstalledException as the
            // transaction error; with several, retry clears the error and signals completion,
            // which onContinue forwards.
            if (CheckoutRequest.transactionModel!!.payments.size == 1) {
                val mobilePayAction = PaymentMethodType.MOBILE_PAY.title
                        .format(requireContext())
                viewModel.errorAction.value = ErrorModels.appNotInstalled(
                        mobilePayAction,
                        retry = {
                            viewModel.errorAction.value = null
                            viewModel.transactionError.value = AppNotInstalledException(mobilePayAction, PaymentMethodType.MOBILE_PAY)
                        }
                )
            } else {
                val mobilePayAction = PaymentMethodType.MOBILE_PAY.title
                        .format(requireContext())
                viewModel.errorAction.value = ErrorModels.appNotInstalled(
                        mobilePayAction,
                        retry = {
                            viewModel.errorAction.value = null
                            viewModel.transactionCompleted.value = Unit
                        }
                )
            }
        } else if (mobilePayActivityResultCode.resultCode == Activity.RESULT_OK) {
            // Null when the result has no intent or no extra_transaction_id extra.
            val foundResultTransactionId = mobilePayActivityResultCode?.data?.getStringExtra("extra_transaction_id")

            if (foundResultTransactionId != null) {
                // A matching id completes this transaction; a different id relaunches the stored
                // redirect, or fails when none is stored.
                if (viewModel.transactionModel.transactionId == foundResultTransactionId) {
                    activityViewModel.onTransactionCompleted(viewModel.transactionModel)
                } else {
                    if (redirectUrl != null) {
                        val activityIntent = Intent(requireContext(), ExternalProcessRelayActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("REDIRECT_URL", redirectUrl)
                            putExtras(bundle)
                        }

                        redirectLauncher.launch(activityIntent)
                    } else {
                        activityViewModel.onTransactionFailed(null)
                    }
                }
            } else {
                // A success result that carries no id also counts as completion.
                activityViewModel.onTransactionCompleted(viewModel.transactionModel)
            }
        } else {
            activityViewModel.onTransactionCompleted(viewModel.transactionModel)
        }
    }

    private fun onTransactionError(error: TransactionException) {
        activityViewModel.onTransactionError(viewModel.transactionModel, error)
    }

    /**
     * Each time errorAction is cleared to null, as the retry lambdas and actions do before their
     * next step, the change reaches paymentViewModel.onBackPressed; a non-null model is posted as
     * an error.
     */
    private fun onErrorModelChanged(errorModel: ErrorModel?) {
        if (errorModel == null) {
            paymentViewModel.onBackPressed()
        } else {
            paymentViewModel.onPostError(errorModel)
        }
    }

    /**
     * The transactionCompleted signal carries no data; only its arrival matters.
     */
    private fun onContinue(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        paymentViewModel.onContinue()
    }
}
