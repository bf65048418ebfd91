/*
 * Shows the PIN entry screen and tries to fill in the PIN from an incoming SMS through the Play
 * services SMS User Consent flow. onCreate starts the consent listener and registers a broadcast
 * receiver. A retriever broadcast with a success status launches the consent intent it carries,
 * and an approved result hands the message text to the view model; the extracted PIN then takes
 * the same confirmPinNumber path as the layout's callback. onCreateView passes the arguments to
 * the view model and binds it and this fragment to the layout.
 */
package com.zalririx.androidkit.login.pinnumber

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import base.PinNumberArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import databinding.FragmentPinNumberBinding
import failures.ConsentLaunchFailed
import utils.KeyboardUtils

internal class PinNumberFragment : BaseFragment() {

    private val viewModel by viewModels<PinNumberViewModel>()
    private val args by navArgs<PinNumberArgs>()
    /**
     * Exposed as a function value for the layout, to which this fragment is bound.
     */
    val confirmPinCallback: (String) -> Unit = ::confirmPinNumber

    private fun launchSmsRetrieverConsent(bundle: Bundle) {
        // Obtain the consent intent extra
        try {
            @Suppress("DEPRECATION")
            val consentIntent =
                bundle.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
            // A missing target activity throws ActivityNotFoundException, which is reported to the
            // view model as ConsentLaunchFailed rather than crashing.
            consentLauncher.launch(consentIntent)
        } catch (e: ActivityNotFoundException) {
            ox.a_2.a.d(e, "launchSmsRetrieverConsent error")
            viewModel.consentLaunchError.value = ConsentLaunchFailed()
        }
    }

    private fun onSmsRetrieverConsentResult(result: ActivityResult) {
        // A result without data is ignored, whatever its result code.
        val data = result.data ?: return
        if (result.resultCode == Activity.RESULT_OK) {
            data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")?.let {
                // A message from which no PIN can be extracted is dropped without submitting
                // anything.
                viewModel.extractPinFromSms(it)?.let { pin -> confirmPinNumber(pin) }
            }
        } else {
            ox.a_2.a.q("SmsRetriever consent was denied.")
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val consentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onSmsRetrieverConsentResult
    )

    private fun handleSmsIntent(intent: Intent) {
        val extras = intent.extras
        @Suppress("DEPRECATION")
        val smsRetrieverStatus: Status? =
            extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
        val statusCode = smsRetrieverStatus?.statusCode

        ox.a_2.a.o("SMS received status success: ${statusCode == CommonStatusCodes.SUCCESS}")
        // A missing status gives a null code and falls to the else branch, as does any failure
        // code.
        when (statusCode) {
            CommonStatusCodes.SUCCESS -> launchSmsRetrieverConsent(extras ?: return)
            else -> ox.a_2.a.c("SmsRetriever is not present, status code is: $statusCode")
        }
    }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Filters on the action so other broadcasts reaching this receiver are ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                handleSmsIntent(intent)
            }
        }
    }

    private fun startSmsUserConsent() {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let {
            SmsRetriever.getClient(it)
                .startSmsUserConsent(null)
                .addOnCompleteListener(::logSmsConsentTaskResult)
        }
    }

    private fun logSmsConsentTaskResult(listener: Task<*>) {
        if (listener.isSuccessful) {
            ox.a_2.a.a("SmsUserConsentTask Success")
        } else {
            ox.a_2.a.d(listener.exception, "startSmsRetrieverUserConsentTask error")
        }
    }

    fun confirmPinNumber(pin: String) {
        KeyboardUtils.hideKeyboard(this)
        viewModel.submitPinCode(pin)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSmsUserConsent()
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only senders holding the SmsRetriever permission can deliver; the receiver is exported
        // because the broadcast comes from Play services, outside this app.
        ContextCompat.registerReceiver(
            requireContext(),
            smsReceiver,
            filter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPinNumberBinding.inflate(inflater, container, false)
        viewModel.setBaseArgs(baseArgs)
        // Runs on every view creation, so the view model is given the number from the navigation
        // arguments each time.
        viewModel.updatePhoneNumber(args.phoneNumber)

        binding.viewModel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, tying the receiver to the fragment's lifetime
        // rather than its view's.
        context?.unregisterReceiver(smsReceiver)
    }
}
