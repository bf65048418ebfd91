/*
 * Collects a mobile number for login. It sends typed or hint-picked numbers to
 * MobileNumberViewModel and acts on the view model's navigation events. onCreate may start the
 * Phone Number Hint flow. onCreateView wires the input, the IME action and the next button to the
 * view model, then observes its LiveData. onViewCreated passes the activity's selected country to
 * the view model. A picked number reaches the field only through phoneNumberText, whose observer
 * writes it into the input.
 */
package com.zalririx.androidkit.login.phonenumber

import android.app.PendingIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.LoginActivity
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.common.ui.model.UnderlinedLabelUiModel
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import n9.bindImeAction
import na.BaseFragment
import oe.UnderlinedLabelBinder
import timber.log.Timber
import rf.bindClick
import s9.MobileNumberBinding

class MobileNumberFragment : BaseFragment() {

    private val viewModel: MobileNumberViewModel by viewModels()

    /**
     * Each navigation event is handled once per emission. A phone number goes to the login
     * navigator if one exists, legal links open in a separate activity, and Close finishes the
     * hosting activity.
     */
    private fun onNavigation(navigationEvent: MobileNumberNavigation) {
        when (navigationEvent) {
            is MobileNumberNavigation.PhoneNumberEntered -> {
                loginNavigator()?.onPhoneNumberEntered(navigationEvent.phoneNumber)
            }
            is MobileNumberNavigation.OpenLegalDocument -> {
                startActivity(
                    LegalDocumentActivity.createIntent(
                        context = requireContext(),
                        url = navigationEvent.url,
                        category = LegalDocumentCategory.ACTIVE,
                    )
                )
            }
            MobileNumberNavigation.Close -> {
                activity?.finish()
            }
        }
    }

    // Offers the phone numbers known to the device via the Phone Number Hint API.
    private fun requestPhoneNumberHint() {
        // AndroidX requires launchers to be registered before the fragment reaches STARTED.
        // Calling this from onCreate meets that rule, so the launcher is registered once per
        // fragment creation.
        val hintActivityResult =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                runCatching {
                    val phoneNumber =
                        Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
                    viewModel.setPhoneNumberText(phoneNumber)
                }.onFailure { Timber.e(it, "Phone Number Hint failed") }
            }

        val request = GetPhoneNumberHintIntentRequest.builder().build()
        val hintTask = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)

        val launchPhoneNumberHint: (PendingIntent) -> Unit = { intent ->
            runCatching {
                hintActivityResult.launch(IntentSenderRequest.Builder(intent).build())
            }
                .onFailure { Timber.e(it, "Launching the PendingIntent failed") }
        }

        // The hint task completes asynchronously, and only a successful result launches the
        // picker. A failed request is only logged, so manual entry still works.
        hintTask
            .addOnSuccessListener {
                launchPhoneNumberHint(it)
            }.addOnFailureListener {
                Timber.w("Phone Number Hint failed")
            }
    }

    private fun bindLegalLink(label: TextView, textResId: Int) {
        UnderlinedLabelBinder.bind(label, UnderlinedLabelUiModel(textResId))
    }

    /**
     * Each edit reports the current text to the view model, or null when the editable is null. The
     * IME action sends the one-time password exactly as the next button does.
     */
    private fun EditText.bindPhoneNumberInput() {
        addTextChangedListener(
            afterTextChanged = {
                viewModel.onPhoneNumberChanged(it?.toString())
            },
        )
        bindImeAction {
            viewModel.sendOneTimePassword(phoneNumber = text.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hint picker is offered only in the phone number authentication flow.
        if (viewModel.isPhoneNumberAuthenticationFlow()) {
            requestPhoneNumberHint()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = MobileNumberBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets binding expressions observe the view model's LiveData
        // and stop with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.phoneNumberInput.bindPhoneNumberInput()

        bindLegalLink(binding.gtcLink, R.string.GenericGTCs)
        bindLegalLink(binding.ppLink, R.string.GenericPrivacyPolicy)

        binding.buttonNext.bindClick {
            viewModel.sendOneTimePassword(phoneNumber = binding.phoneNumberInput.text.toString())
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner, ::onNavigation)

        viewModel.phoneNumberText.observe(viewLifecycleOwner) {
            // setText also fires the afterTextChanged listener, so onPhoneNumberChanged runs for
            // hint-filled numbers too.
            binding.phoneNumberInput.setText(it)
            // Moves the cursor to the end, for example to index 13 for a 13-character number, so
            // further typing appends.
            binding.phoneNumberInput.setSelection(binding.phoneNumberInput.text.length)
        }

        viewModel.selectedCountry.observe(viewLifecycleOwner) {
            binding.countryFlag.text = it.flag
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host to be a LoginActivity; any other host makes this cast throw.
        val selectedCountry = (activity as LoginActivity).selectedCountry
        viewModel.onCountrySelected(selectedCountry)
    }
}
