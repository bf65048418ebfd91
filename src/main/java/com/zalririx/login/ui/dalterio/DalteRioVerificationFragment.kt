/*
 * Collects the phone number for login verification through a Compose screen backed by
 * DalteRioViewModel. On first creation only, it either seeds the view model with a number from the
 * arguments, when the change-number flag is set, or asks the Play services Identity API for a
 * phone number hint and stores the picked number. Every resume pulls the selected country from the
 * hosting LoginNavigator. The screen's callbacks route to that navigator for country selection and
 * PIN confirmation.
 */
package com.zalririx.login.ui.dalterio

import android.app.PendingIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.zalririx.common.domain.model.AuthenticationTokenTemplate
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import timber.log.Timber
import loginflow.LoginNavigator
import dalterio.DalteRioVerificationScreen
import dalterio.DalteRioViewModel
import app.theme2.AppTheme

class DalteRioVerificationFragment : DalteRioVerificationFragmentBase() {

    private val viewModel: DalteRioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so a restored fragment neither prompts for a hint again nor
        // overwrites the number the fragment-scoped view model kept.
        if (savedInstanceState == null) {
            val phoneNumberChangeFlowFlagValue =
                arguments?.getBoolean("phoneNumberChangeFlowFlagArg", false) ?: false
            if (phoneNumberChangeFlowFlagValue) {
                Timber.i("Phone number change flow")
                // If the flag is set but no number string was passed, the view model is left
                // unchanged and no hint is requested either.
                arguments?.getString("phoneNumberChangeFlowOnlyArg")?.let { phoneNumber ->
                    viewModel.updatePhoneNumber(phoneNumber)
                }
            } else {
                requestPhoneNumberHint()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DalteRioVerificationScreen(
                    onNavigateToPinCode = ::navigateToPinConfirmation,
                    onNavigateToCountryCodeSelector = ::navigateToCountryCodeSelection,
                    onBackPressed = { requireActivity().finish() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a country picked on the selection screen reaches the view model
        // when this fragment returns. A host that is not a LoginNavigator yields null, which is
        // passed on as is.
        viewModel.selectCountry((requireActivity() as? LoginNavigator)?.getSelectedCountry())
    }

    private fun navigateToCountryCodeSelection() {
        (requireActivity() as? LoginNavigator)?.showCountryCodeSelection()
    }

    private fun navigateToPinConfirmation(
        phoneNumber: String,
        tokenTemplate: AuthenticationTokenTemplate,
    ) {
        (requireActivity() as? LoginNavigator)?.showPhoneNumberPinVerification(phoneNumber, tokenTemplate.value)
    }

    private fun requestPhoneNumberHint() {
        // Registration happens here because this method is only reached from onCreate, and the
        // Activity Result API requires registering before the fragment is started.
        val preparePendingIntentResultLauncher =
            registerForActivityResult(StartIntentSenderForResult()) { result ->
                handlePhoneNumberHintResult(result)
            }
        val request: GetPhoneNumberHintIntentRequest = GetPhoneNumberHintIntentRequest.builder().build()
        Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)
            .addOnSuccessListener(requireActivity()) { result: PendingIntent ->
                runCatching {
                    preparePendingIntentResultLauncher.launch(
                        IntentSenderRequest.Builder(result).build()
                    )
                }.onFailure { Timber.e(it, "Launching the PendingIntent failed") }
            }
            .addOnFailureListener(::onPhoneNumberHintFailure)
    }

    private fun handlePhoneNumberHintResult(preparePendingIntentResult: ActivityResult) {
        runCatching {
            // Reading the number throws when the picker was dismissed or returned no number. The
            // exception is logged, and the view model keeps its current number.
            val phoneNumber = Identity.getSignInClient(requireActivity())
                .getPhoneNumberFromIntent(preparePendingIntentResult.data)
            viewModel.updatePhoneNumber(phoneNumber)
        }.onFailure { Timber.e(it, "Phone Number Hint failed") }
    }

    private fun onPhoneNumberHintFailure(it: Exception) {
        // Only a message is logged; the screen continues without a prefilled number.
        Timber.e("Phone Number Hint failed")
    }
}
