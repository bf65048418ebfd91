/*
 * Relays a MobilePay confirmation back into the app by showing the view model's relay state and
 * moving on once registration completes. onCreate inflates the layout and starts collecting state.
 * If the launch intent has an action, it then calls completeRegistration for a matching confirm
 * link. The retry button makes the same call. Loading shows progress, and Error shows the text and
 * button. The two success states leave for login in a cleared task or for payments with its parent
 * stack. The onNewIntent override itself only logs.
 */
package com.zalririx.payment.ui

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.androidkit.payment.PaymentActivity
import com.zalririx.payment.ui.model.MobilePayCallbackRelayState
import app.ui.binding.MobilePayRelayBinding as MobilePayConfirmationRelayBinding
import timber.log.Timber
import kotlinx.coroutines.launch
import app.mobilepay.MobilePayRegistrationViewModel as MobilePayConfirmationViewModel

internal class MobilePayConfirmationRelayActivity : MobilePayConfirmationActivityBase() {

    private lateinit var binding: MobilePayConfirmationRelayBinding

    private val viewModel by viewModels<MobilePayConfirmationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        binding = MobilePayConfirmationRelayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed;
        // every emitted state is routed through renderUiState.
        lifecycleScope.launch {
            viewModel
                .state
                .collect(::renderUiState)
        }

        // Only an intent with an action is treated as a deep link; with a null action nothing is
        // completed until the user presses the button.
        if (intent.action != null) {
            // Null data falls through to the error branch below, because it cannot match the
            // confirm prefix.
            val intentData = intent.data?.toString() ?: ""
            Timber.d("Launched from a deeplink with action data :$intentData")

            // This is a prefix match, so extra path or query text after the confirm URL still
            // completes registration; any other link is only logged.
            if (intentData.startsWith("https://app.ticketing.example/mobilePay/confirm")) {
                viewModel.completeRegistration()
            } else {
                Timber.e(IllegalArgumentException("Unsupported intentData: $intentData"))
            }
        }

        // After an Error state shows the button, this is the retry path, using the same completion
        // call as the deep link.
        binding.buttonMobilePayRelay.setOnClickListener { viewModel.completeRegistration() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("onNewIntent : ${intent.data}")
    }

    private fun renderUiState(state: MobilePayCallbackRelayState) {
        Timber.d("New Ui State: $state")

        when (state) {
            MobilePayCallbackRelayState.Loading -> {
                binding.progressMobilePayRelay.visibility = View.VISIBLE
                binding.textviewMobilePayRelay.visibility = View.GONE
                binding.buttonMobilePayRelay.visibility = View.GONE
            }
            is MobilePayCallbackRelayState.Error -> {
                Timber.e(state.throwable, "MobilePay relay error")
                binding.progressMobilePayRelay.visibility = View.GONE
                binding.textviewMobilePayRelay.visibility = View.VISIBLE
                binding.buttonMobilePayRelay.visibility = View.VISIBLE
            }
            is MobilePayCallbackRelayState.SuccessGoToRegistration -> {
                navigateToLogin()
            }
            MobilePayCallbackRelayState.SuccessGoToPayments -> {
                navigateToPayments()
            }
        }
    }

    /**
     * TaskStackBuilder recreates PaymentActivity's declared parent chain, so Back from payments
     * goes to those parents; finish then drops this relay.
     */
    private fun navigateToPayments() {
        TaskStackBuilder
            .create(this)
            .addNextIntentWithParentStack(Intent(this, PaymentActivity::class.java))
            .startActivities()
        finish()
    }

    private fun navigateToLogin() {
        startActivity(
            Intent(this, LoginActivity::class.java).apply {
                // Assigning flags replaces any earlier flags, and addFlags then ORs in NEW_TASK
                // and CLEAR_TASK. Login starts in a fresh task that clears the existing one,
                // including this activity, which is why no finish call follows.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            },
        )
    }

    companion object
}
