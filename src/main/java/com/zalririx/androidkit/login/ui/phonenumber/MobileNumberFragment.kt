/*
 * Collects a phone number for login by sending each edit to the view model for formatting, then
 * writing the formatted text back so the cursor stays after the same digit. Input is submitted
 * from the keyboard done action or the next button. The fragment reads the selected country from
 * the hosting LoginActivity and shows its flag, and on first creation with no country it offers
 * the Play services phone number hint picker. Navigation requests arrive in the view model's UI
 * state, are forwarded to the host, and are followed by resetState. The binding exists only
 * between onCreateView and onDestroyView, and the text watcher is attached only between onStart
 * and onStop.
 */
package com.zalririx.androidkit.login.ui.phonenumber

import linktext.LinkTextBuilder
import timber.log.Timber
import android.app.PendingIntent
import android.os.Bundle
import loginflow.LoginNavigator
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import app.editor.setOnActionDone
import base.BaseFragment
import app.ui.binding.PhoneNumberBinding
import app.ui.ext.setClickAction
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.ui.LoginActivity
import com.zalririx.common.domain.model.LegalDocumentCategory
import com.zalririx.legaldocument.ui.LegalDocumentActivity
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import com.google.android.material.internal.TextWatcherAdapter

internal class MobileNumberFragment : BaseFragment() {

    private val viewModel: MobileNumberViewModel by viewModels()

    /**
     * Sends the whole text to the view model after every change. The rewrite in updateNumberText
     * fires this watcher again, so the view model also receives its own formatted output as input.
     */
    private val phoneNumberWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(editable: Editable) {
            viewModel.formatPhoneNumber(editable.toString())
        }
    }

    /**
     * Null outside the view's lifetime, which is why the lifecycle callbacks and updateNumberText
     * use safe calls.
     */
    private var binding: PhoneNumberBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only on first creation, not after a restore, so the hint picker is not offered
        // again. The host must be a LoginActivity for this cast to succeed.
        if (savedInstanceState == null) {
            val loginActivity = activity as LoginActivity
            if (loginActivity.getSelectedCountry() == null && viewModel.isPhoneNumberStage()) {
                requestPhoneNumberHint()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = PhoneNumberBinding.inflate(
            inflater, container, false
        )
        // Lets data-bound views follow the view lifecycle rather than the fragment's.
        localBinding.lifecycleOwner = viewLifecycleOwner
        localBinding.setViewModel(viewModel)

        val linkTextBuilder = LinkTextBuilder(requireContext())

        val phoneNumberInput = localBinding.phoneNumberInput
        // The done action and the next button both submit the raw input text. This path goes
        // through the view model set on the binding, which is the same instance that was set just
        // above.
        phoneNumberInput.setOnActionDone {
            submitPhoneNumber(localBinding)
        }

        localBinding.descriptionText.apply {
            text = linkTextBuilder.build(
                R.string.GenericGTCs, R.string.GenericGTCs, TermsClickableSpan(localBinding),
                R.color.grayscale_030
            )
            // LinkMovementMethod is required for the ClickableSpan inside the text to receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        localBinding.countryText.apply {
            text = linkTextBuilder.build(
                R.string.GenericPrivacyPolicy, R.string.GenericPrivacyPolicy,
                PrivacyClickableSpan(localBinding), R.color.grayscale_030
            )
            movementMethod = LinkMovementMethod.getInstance()
        }

        localBinding.buttonNext.setClickAction {
            submitPhoneNumberFor(localBinding)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // All three collectors are cancelled when the view stops and restart on start, picking
            // up the current state again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Rewrites the input only when the displayed number changes, so other state
                    // changes do not reset the text or the cursor.
                    viewModel.uiStateFlow.distinctUntilChangedBy { it.displayedPhoneNumber }.collect {
                        updateNumberText(it.displayedPhoneNumber)
                    }
                }

                launch {
                    // Null navigation is skipped. An equal value emitted twice in a row is dropped
                    // by distinctUntilChangedBy, so a repeated request needs a different value in
                    // between.
                    viewModel.uiStateFlow.distinctUntilChangedBy { it.navigation }.collect {
                        if (it.navigation != null) {
                            handleNavigation(it.navigation)
                        }
                    }
                }

                launch {
                    viewModel.uiStateFlow.collect {
                        localBinding.titleText.text = it.selectedCountry.flagEmoji
                        localBinding.titleText.contentDescription = resources.getString(
                            R.string.AccessibilityCountryPhoneNumberLabel, it.selectedCountry.flagEmoji
                        )
                    }
                }
            }
        }

        binding = localBinding
        return localBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // View state restoration runs before onStart, so restored text does not reach the view
        // model through the watcher.
        binding?.phoneNumberInput?.addTextChangedListener(phoneNumberWatcher)
    }

    override fun onStop() {
        super.onStop()
        binding?.phoneNumberInput?.removeTextChangedListener(phoneNumberWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as LoginActivity
        val country = activity.getSelectedCountry()
        // Passes the country through even when it is null.
        viewModel.selectCountry(country)

        if (country != null) {
            // A country is already selected: send a focus event for the country view
            binding?.let {
                it.titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun submitPhoneNumber(binding: PhoneNumberBinding) {
        // Does nothing if the binding has no view model set.
        binding.getViewModel()?.submitPhoneNumber(binding.phoneNumberInput.text.toString())
    }

    private fun handleNavigation(navigation: MobileNumberAction) {
        // The two navigator actions do nothing if the host does not implement LoginNavigator.
        // Legal documents are always opened with the ACTIVE category.
        when (navigation) {
            is MobileNumberAction.ConfirmPhoneNumber ->
                (activity as? LoginNavigator)?.showPhoneNumberScreen(navigation.phoneNumber)
            MobileNumberAction.ToCountrySelection ->
                (activity as? LoginNavigator)?.showCountryCodeSelection()
            is MobileNumberAction.ShowLegalDocument -> {
                val intent = LegalDocumentActivity.createIntent(
                    requireContext(), navigation.legalDocumentType, LegalDocumentCategory.ACTIVE
                )
                startActivity(intent)
            }
        }

        // Runs after every branch, including when the navigator cast yields null.
        viewModel.resetState()
    }

    private fun requestPhoneNumberHint() {

        // Registration happens during onCreate. The Activity Result API rejects registration once
        // the fragment has reached STARTED.
        val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            onPhoneNumberHintResult(it)
        }

        val hintRequest = GetPhoneNumberHintIntentRequest.builder().build()
        // Play services returns a PendingIntent for the picker. The success listener, scoped to
        // the activity, launches it through the launcher, and the user's choice comes back in
        // onPhoneNumberHintResult. A failure is only logged.
        Identity.getSignInClient(requireActivity())
            .getPhoneNumberHintIntent(hintRequest)
            .addOnSuccessListener(requireActivity(), createHintCallback(launcher))
            .addOnFailureListener {
                onPhoneNumberHintFailed(it)
            }
    }

    private fun submitPhoneNumberFor(binding: PhoneNumberBinding) {
        viewModel.submitPhoneNumber(binding.phoneNumberInput.text.toString())
    }

    private fun createHintCallback(launcher: ActivityResultLauncher<IntentSenderRequest>): PendingIntentCallback {
        return PendingIntentCallback(launcher)
    }

    /**
     * Wraps the launcher so that an exception thrown while launching the picker is logged, and the
     * input simply stays empty.
     */
    private class PendingIntentCallback(
        private val launcher: ActivityResultLauncher<IntentSenderRequest>
    ) : OnSuccessListener<PendingIntent> {

        override fun onSuccess(intent: PendingIntent) {
            launchIntent(intent)
        }

        private fun launchIntent(intent: PendingIntent) {
            try {
                launcher.launch(IntentSenderRequest.Builder(intent).build())
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Launching the PendingIntent failed")
            }
        }
    }

    private fun onPhoneNumberHintResult(result: ActivityResult) {
        try {
            val phoneNumber = Identity
                .getSignInClient(requireActivity())
                .getPhoneNumberFromIntent(result.data)
            viewModel.updatePhoneNumber(phoneNumber)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Phone Number Hint failed")
        }
    }

    private fun onPhoneNumberHintFailed(e: Exception) {
        Timber.d("Phone Number Hint failed")
    }

    /**
     * Holds the binding so that a tap on the terms link reaches the bound view model. Nothing
     * happens if no view model is set.
     */
    private class TermsClickableSpan(private val binding: PhoneNumberBinding) : ClickableSpan() {
        override fun onClick(widget: View) {
            binding.getViewModel()?.acceptGtcDocument()
        }
    }

    /**
     * Does the same as the terms span, for the privacy policy link.
     */
    private class PrivacyClickableSpan(private val binding: PhoneNumberBinding) : ClickableSpan() {
        override fun onClick(widget: View) {
            binding.getViewModel()?.acceptPrivacyPolicyDocument()
        }
    }

    private fun updateNumberText(newText: String) {
        val currentView = binding?.phoneNumberInput ?: return

        // Get the original digits
        val originalDigits = currentView.editableText.filter { it.isDigit() }.toString()

        // Get the new digits
        val newDigits = newText.filter { it.isDigit() }

        // Different digits mean the number itself changed, for example when it is filled from the
        // hint, so a relative cursor position has no meaning and the cursor goes to the end.
        if (originalDigits != newDigits) {
            // The digits are not the same, so the text is replaced
            // and the cursor is put at the end
            currentView.setText(newText)
            currentView.setSelection(newText.length)
        } else {
            // Text before the cursor
            val cursorPosition = currentView.editableText.toString()
                .take(currentView.selectionStart)

            // Count the digits before the cursor
            val cursorDigitsCount = cursorPosition.count { it.isDigit() }

            // Set the cursor to the correct position
            // After the digits before the cursor in the new formatted text
            var newCursorPosition = 0
            // Example: current text "1234" with the cursor at 3 and new text "123 4". Three digits
            // precede the cursor. The loop passes '1', '2' and '3', also passes the space, and
            // stops before '4' at position 4.
            var countingDigits = cursorDigitsCount

            // Move past as many digits as were before the cursor,
            // plus any non-digit characters up to the next digit
            while (newCursorPosition < newText.length
                && (countingDigits > 0 || !newText[newCursorPosition].isDigit())
            ) {

                if (newText[newCursorPosition].isDigit()) {
                    countingDigits--
                }

                newCursorPosition++
            }

            // We've found the position, update the text
            currentView.editableText.replace(
                0, currentView.editableText.length, newText
            )
            currentView.setSelection(newCursorPosition)
        }
    }
}
