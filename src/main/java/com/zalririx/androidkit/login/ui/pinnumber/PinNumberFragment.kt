/*
 * Runs the PIN entry step of phone verification. It passes the phone number from its navigation
 * arguments to a fragment-scoped verification view model and binds both to the layout. It shows
 * the model's errors as snackbars, hides the keyboard on each SMS event, and forwards navigation
 * outcomes to the host activity.
 */
package com.zalririx.androidkit.login.ui.pinnumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.binding.PinNumberSettingsBinding
import app.ui.ext.hideKeyboardForFragment
import app.ui.ext.makeSnackbarForView
import kotlinx.coroutines.launch
import base.BaseFragment
import com.zalririx.androidkit.login.ui.pinnumber.PinNumberFragmentArgs
import navigation.PhoneVerificationView
import app.phoneverification.PhoneVerificationViewModel

class PinNumberFragment : BaseFragment() {

    private val viewModel: PhoneVerificationViewModel by viewModels()

    private val args: PinNumberFragmentArgs by navArgs()

    /**
     * Exposes confirmPinNumber as a (String) -> Unit value, created once per fragment instance.
     */
    val confirmCallback: (String) -> Unit = ::confirmPinNumber

    /**
     * Hides the keyboard first, then hands the PIN unchanged to the view model.
     */
    fun confirmPinNumber(pin: String) {
        hideKeyboardForFragment(this@PinNumberFragment)
        viewModel.submitPinCode(pin)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = PinNumberSettingsBinding.inflate(inflater, container, false)

        // This runs on every view creation, so a recreated view gives the view model a fresh
        // navigation adapter and the argument number again.
        viewModel.apply {
            view = getPhoneVerificationView()
            onPhoneNumberChanged(args.phoneNumber)
            binding.viewModel = this
        }

        binding.apply {
            // A binding lifecycle owner lets the layout's LiveData expressions update only while
            // the view exists.
            fragment = this@PinNumberFragment
            lifecycleOwner = viewLifecycleOwner
        }

        viewModel.error.observe(viewLifecycleOwner) { message ->
            val root = binding.root
            // A null message gives no snackbar, and the delayed focus post, measured in
            // milliseconds, then does nothing.
            val snackbar = message?.makeSnackbarForView(root)
            snackbar?.show()
            // Move accessibility focus to the snackbar once it has appeared
            root.postDelayed({ snackbar?.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 1300L)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least RESUMED and restarts on each
            // resume.
            viewModel.smsFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect {
                hideKeyboardForFragment(this@PinNumberFragment)
            }
        }
    }

    // The login host carries out where the verification leads.
    private fun getPhoneVerificationView(): PhoneVerificationView = object : PhoneVerificationView {
        // The getter reads the activity on each call, so when the fragment is detached or the host
        // is another type, each method does nothing.
        private val host get() = activity as? app.loginkit.PhoneVerificationView

        override fun showMainScreen() {
            host?.showDone()
        }

        override fun showUserDetailsScreen() {
            host?.showAccountSettings()
        }

        override fun showLoginScreen() {
            host?.showJalteTo()
        }
    }

    companion object
}
