/*
 * Collects a payment method. The companion's launch writes the community id and an optional
 * profile draft into the intent, and onCreate reads them back on first creation to start creation
 * in CreatePaymentMethodViewModel. After that, events from viewModel.result drive onNavigation: it
 * shows an alert, finishes with a result, starts an activity or passes a request to a payment
 * service. Drop-in outcomes come back through DropInResultHandler into viewModel.handleState, and
 * parseResult turns this activity's result into a CreationResult for the caller.
 */
package com.zalririx.androidkit.payment.method.create

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.zalririx.androidkit.payment.method.create.CreatePaymentMethodResult as CreatePaymentMethodNavigation
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.zalririx.androidkit.payment.method.create.domain.model.PaymentMethodCreationInfo
import com.zalririx.androidkit.payment.method.create.model.PaymentProfileDraftUiModel
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.model.MessageAlertUiModel
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import com.zalririx.payment.ui.create.model.CreatePaymentMethodResult as CreationResult
import dagger.hilt.android.AndroidEntryPoint
import dropin.DropInRegistration
import app.lifecycle.LifecycleCallbacks
import app.lifecycle.MessageAlertDialog
import timber.log.Timber
import app.payment9.DropInResultHandler

/**
 * Collects a payment method:
 *
 *  - Observes the [CreatePaymentMethodViewModel]
 *  - Handles navigation
 */
@AndroidEntryPoint
class CreatePaymentMethodActivity : CreatePaymentMethodBaseActivity(), LifecycleCallbacks {

    companion object FACTORY {
        /***
         * Launches the [CreatePaymentMethodActivity]
         * This activity collects a Payment Method
         *
         * @param context [Context] needed to launch the activity
         * @param launcher [ActivityResultLauncher] launcher for this activity
         * @param creationInfo information needed to launch the activity
         */
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            creationInfo: PaymentMethodCreationInfo
        ) {
            // A draft is built only when creationInfo has a payment profile; otherwise null is
            // stored and getPaymentProfileDraft later returns null.
            val paymentProfileDraft =
                creationInfo.paymentProfile?.let { paymentProfile ->
                    PaymentProfileDraftUiModel(
                        paymentProfile.name,
                        paymentProfile.tags
                    )
                }
            launcher.launch(createIntent(context, creationInfo.communityId.value, paymentProfileDraft))
        }

        /**
         * These extra keys must match the ones read in getCommunityId and getPaymentProfileDraft;
         * the draft is read back with getParcelable.
         */
        private fun createIntent(
            context: Context,
            communityId: String?,
            paymentProfile: PaymentProfileDraftUiModel?
        ): Intent = Intent(context, CreatePaymentMethodActivity::class.java)
            .putExtras(
                bundleOf(
                    "COMMUNITY_ID_KEY" to communityId,
                    "PAYMENT_PROFILE_ID_KEY" to paymentProfile
                )
            )
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        /**
         * Traced cases: RESULT_OK with RESULT_KEY naming a CreationResult constant gives that
         * constant; RESULT_OK without the extra gives CANCELED; any other result code also gives
         * CANCELED.
         */
        fun parseResult(paymentCreationResult: ActivityResult): CreationResult =
            if (paymentCreationResult.resultCode == RESULT_OK) {
                paymentCreationResult.data?.getStringExtra("RESULT_KEY")
                    ?.let {
                        try {
                            // valueOf matches names exactly, including case, so an unknown string
                            // throws; it is logged and mapped to ERROR.
                            CreationResult.valueOf(it)
                        } catch (exception: IllegalArgumentException) {
                            Timber.e(exception, "getResult error")
                            CreationResult.ERROR
                        }
                    } ?: CreationResult.CANCELED
            } else {
                CreationResult.CANCELED
            }
    }

    private val viewModel: CreatePaymentMethodViewModel by viewModels()

    /**
     * This is created as a property, so it exists before onCreate runs. DropInResultHandler sends
     * each state it receives to onCreateAdyenPaymentMethodState.
     */
    private val resultLauncher = DropInRegistration.register(
        this,
        DropInResultHandler(::onCreateAdyenPaymentMethodState)
    )

    private fun onCreateAdyenPaymentMethodState(state: CreatePaymentMethodState) {
        viewModel.handleState(state)
    }

    private fun onNavigation(navigation: CreatePaymentMethodNavigation) {
        // The when statement covers four navigation kinds; a PaymentServiceRequestResult hands the
        // request, viewModel::handleState and resultLauncher to its payment service.
        when (navigation) {
            is CreatePaymentMethodNavigation.MessageAlertResult -> showAlert(navigation.messageAlert)
            is CreatePaymentMethodNavigation.ResultOutcome -> {
                // This intent is the data that parseResult reads RESULT_KEY from in the caller.
                setResult(RESULT_OK, navigation.intent)
                finish()
            }
            is CreatePaymentMethodNavigation.IntentResult -> {
                navigation.intent.apply {
                    // With CLEAR_TOP and SINGLE_TOP, if the target activity is already in the
                    // task, the activities above it are cleared and that existing instance
                    // receives the intent instead of a new one being created.
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
                startActivity(navigation.intent)
            }
            is CreatePaymentMethodNavigation.PaymentServiceRequestResult ->
                navigation.paymentService.launchCreation(
                    this,
                    navigation.request,
                    viewModel::handleState,
                    resultLauncher
                )
        }
    }

    /**
     * Passes whatever find returns to bindOrCreate and points the action listener at this
     * activity. The dialog is shown only if it is not already added, so a dialog that is already
     * attached is not shown twice.
     */
    private fun showAlert(messageAlert: MessageAlertUiModel) {
        MessageAlertDialog.bindOrCreate(MessageAlertDialog.find(supportFragmentManager), messageAlert)
            .apply { setActionListener(this@CreatePaymentMethodActivity) }
            .also { dialog ->
                if (!dialog.isAdded) {
                    dialog.show(
                        supportFragmentManager,
                        "MessageAlertDialog"
                    )
                }
            }
    }

    override fun onForeground() {
        viewModel.onOpenIntent()
    }

    override fun onBackground() {
        viewModel.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After a recreation the view model from viewModels() is
        // kept, so creation is not started again.
        if (savedInstanceState == null) {
            val communityId = getCommunityId(intent)
            val draft = getPaymentProfileDraft(intent)
            viewModel.createPaymentMethod(communityId?.value, draft)
        }

        // Observed on every creation, so a recreated activity still receives navigation events.
        viewModel.result.observe(this, ::onNavigation)
    }

    private fun getCommunityId(intent: Intent): CommunityId? {
        // Returns null when the extras or the key are missing.
        return intent.extras?.getString("COMMUNITY_ID_KEY")?.let { value ->
            CommunityId(value)
        }
    }

    private fun getPaymentProfileDraft(intent: Intent): PaymentProfileDraftUiModel? {
        return intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(
                    "PAYMENT_PROFILE_ID_KEY",
                    PaymentProfileDraftUiModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("PAYMENT_PROFILE_ID_KEY") as? PaymentProfileDraftUiModel
            }
        }
    }
}
