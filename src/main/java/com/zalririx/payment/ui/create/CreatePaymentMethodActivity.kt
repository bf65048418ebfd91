/*
 * Runs the flow that adds a payment method for a community. The companion's launch puts a
 * community id and an optional draft profile into the intent extras. On a fresh start the activity
 * passes both to the view model, then acts on each navigation value it emits: it shows an alert,
 * opens a web view tutorial, starts an Adyen drop-in or a Datatrans transaction, shows an info
 * dialog, or finishes with a result intent. Results from both payment SDKs go back to the view
 * model's onCreatePaymentMethodState, and the caller decodes the outcome with parseResult.
 */
package com.zalririx.payment.ui.create

import activityresult.LauncherResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import bundles.createBundle
import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import checkout.DropInLauncher
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.payment.adyen.AdyenDropInService
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.domain.model.DraftPaymentProfile
import com.zalririx.payment.domain.model.PaymentMethodCreation
import com.zalririx.payment.domain.model.PaymentMethodCreationInfo
import com.zalririx.payment.ui.create.model.CreatePaymentMethodNavigation
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult
import createpayment.CreatePaymentMethodViewModel
import createpayment.DatatransTransactionListener
import dropin.DropInResultCallback
import timber.log.Timber
import messagealert.MessageAlertDialog
import messagealert.MessageAlertListener

class CreatePaymentMethodActivity : BaseCreatePaymentMethodActivity(), MessageAlertListener {

    private val viewModel: CreatePaymentMethodViewModel by viewModels()

    /**
     * Created when the activity is constructed, and kept for startAdyenCreation; drop-in results
     * come back through onCreateAdyenPaymentMethodState.
     */
    private val paymentLauncher =
        DropInLauncher.registerForDropInResult(this, DropInResultCallback(::onCreateAdyenPaymentMethodState))

    /**
     * Recomputed from the extras on each access, and null when the key is absent.
     */
    private val communityId get() = intent.extras?.getString("COMMUNITY_ID_KEY")?.let { CommunityId(it) }
    private val paymentProfile: DraftPaymentProfile?
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed lookup is used; older versions fall back to the untyped
                // call plus a safe cast, so a parcelable of another type gives null instead of
                // throwing.
                intent.extras?.getParcelable(
                    "PAYMENT_PROFILE_ID_KEY",
                    DraftPaymentProfile::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getParcelable<Parcelable>("PAYMENT_PROFILE_ID_KEY") as? DraftPaymentProfile
            }

    /**
     * The alert dialog's buttons reach the view model through these two listener callbacks.
     */
    override fun onCancel() {
        viewModel.onCancel()
    }

    override fun onRetry() {
        viewModel.onRetry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model survives recreation, so it is initialized only on a fresh start; calling
        // it again after a rotation would restart the flow. requireNotNull throws if the community
        // id extra was never set.
        if (savedInstanceState == null) {
            viewModel.initialize(requireNotNull(communityId).id, paymentProfile)
        }
        // Observed on every onCreate because the observer belongs to this activity instance's
        // lifecycle.
        viewModel.navigation.observe(this, ::onNavigation)
    }

    private fun onCreateAdyenPaymentMethodState(state: CreatePaymentMethodState) {
        viewModel.onCreatePaymentMethodState(state)
    }

    private fun onNavigation(navigation: CreatePaymentMethodNavigation) {
        when (navigation) {
            is CreatePaymentMethodNavigation.ToNoWebViewAvailableMessage -> {
                showMessageAlert(navigation.messageAlert)
            }

            is CreatePaymentMethodNavigation.Back -> {
                // parseResult on the caller's side reads RESULT_KEY from this intent.
                setResult(RESULT_OK, navigation.resultIntent)
                finish()
            }

            is CreatePaymentMethodNavigation.ToEnableWebViewTutorial -> {
                navigation.intent.apply {
                    // If the tutorial activity is already in the task, the activities above it are
                    // cleared and that instance is reused instead of stacking a new one.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }.also(::startActivity)
            }

            is CreatePaymentMethodNavigation.ToPaymentMethodCreation -> {
                when (val methodCreation = navigation.request) {
                    is PaymentMethodCreation.Adyen -> {
                        startAdyenCreation(methodCreation)
                    }

                    is PaymentMethodCreation.Datatrans -> {
                        startDatatransCreation(methodCreation)
                    }

                    is PaymentMethodCreation.EvdedorPlus,
                    is PaymentMethodCreation.MobilePay,
                        -> {
                        // These two methods have no SDK flow here and only show an info dialog.
                        PaymentMethodInfoDialog.show(supportFragmentManager)
                    }
                }
            }
        }
    }

    private fun startAdyenCreation(request: PaymentMethodCreation.Adyen) {
        // Hide stored payment methods in the drop-in
        val response = request.paymentMethodsResponse.apply {
            // apply changes the request's own response object, so the emptied stored list stays on
            // the request too.
            storedPaymentMethods = emptyList()
        }
        val dropInConfiguration = request.dropInConfiguration
        DropInLauncher.startPayment(
            this, paymentLauncher, response, dropInConfiguration, AdyenDropInService::class.java
        )
    }

    private fun startDatatransCreation(request: PaymentMethodCreation.Datatrans) {
        val transaction = Transaction(request.paymentToken).apply {
            // The scheme is the package name plus a suffix, e.g. package "com.example.app" gives
            // "com.example.app.dtpl".
            options.appCallbackScheme = applicationContext.packageName + ".dtpl"
            options.testing = request.isTesting
            setListener(DatatransTransactionListener(viewModel::onCreatePaymentMethodState))
        }
        TransactionRegistry.startTransaction(this, transaction)
    }

    private fun showMessageAlert(model: MessageAlertUiModel) {
        // A dialog already in the fragment manager, such as one restored after recreation, is
        // passed to getOrCreate together with the model.
        val dialog = MessageAlertDialog.getOrCreate(
            MessageAlertDialog.findDialog(supportFragmentManager),
            model,
        )
        // The listener is set every time, so a restored dialog calls back into this activity
        // instance.
        dialog.setListener(this)
        // Skipped when the dialog is already added, so the same alert is never shown twice.
        if (dialog.isAdded.not()) {
            dialog.show(supportFragmentManager, "MessageAlertDialog")
        }
    }

    companion object {
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            creationInfo: PaymentMethodCreationInfo,
        ) {
            val profile = creationInfo.paymentProfile
            launcher.launch(
                createIntent(
                    context,
                    communityId = creationInfo.communityId,
                    profile = profile,
                )
            )
        }

        private fun createIntent(
            context: Context,
            communityId: String,
            profile: DraftPaymentProfile?,
        ) = Intent(context, CreatePaymentMethodActivity::class.java)
            .putExtras(
                createBundle(
                    "COMMUNITY_ID_KEY" to communityId,
                    "PAYMENT_PROFILE_ID_KEY" to profile,
                )
            )
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

        /**
         * A non-OK code gives CANCELED, and so does an OK result with no data or no RESULT_KEY. A
         * string that names no enum constant is logged and gives ERROR; valueOf is case-sensitive,
         * so "error" fails while "ERROR" matches.
         */
        fun parseResult(paymentCreationResult: LauncherResult): CreatePaymentMethodResult {
            return if (paymentCreationResult.resultCode == Activity.RESULT_OK) {
                paymentCreationResult.data?.getStringExtra("RESULT_KEY")?.let {
                    try {
                        CreatePaymentMethodResult.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e, "getResult error")
                        // let is inline, so this return leaves parseResult directly and skips the
                        // CANCELED fallback.
                        return CreatePaymentMethodResult.ERROR
                    }
                } ?: CreatePaymentMethodResult.CANCELED
            } else {
                CreatePaymentMethodResult.CANCELED
            }
        }
    }
}
