/*
 * Shows a fingerprint sign-in dialog and reports the outcome to a
 * FingerprintDialogFragmentListener, along with the request id taken from the arguments.
 * onViewCreated applies the light or dark colours and builds a FingerprintUIHelper on the dialog's
 * icon and status views. onResume starts listening and onPause stops it, so listening only runs
 * while the dialog is resumed. Success, error and the cancel button each clear detectDismiss, so
 * the later onDismiss does not send a second onCancel. setListener must be called before any of
 * these callbacks run, because the listener is lateinit.
 */
package ch.sbb.spc

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.o_2

import o8.a_2

@SuppressLint("RestrictedApi")
class FingerprintDialogFragment : o_2(), FingerprintUIHelperListener {

    /**
     * Argument keys read in onCreate; callers must store the request id and the info text under
     * exactly these string values.
     */
    companion object {
        val SCREEN_LOCK_INFO_TEXT = "SCREEN_LOCK_INO_TEXT"
        val REQUEST_ID = "REQUEST_ID"
    }

    private var _binding: a_2? = null
    private val binding
        get() = _binding!!

    private lateinit var fingerprintListener: FingerprintDialogFragmentListener
    private var requestId: String? = null
    private var infoText: String? = null


    /**
     * Stays true until success, an error or the cancel button has reported an outcome; while it is
     * true, dismissing the dialog is reported as a cancel.
     */
    private var detectDismiss = true
    private var isDarkMode = false

    /**
     * Shows the overlay and stops listening before reporting. It goes through _binding with safe
     * calls because the view may already have been destroyed.
     */
    private fun cancel() {
        detectDismiss = false

        _binding?.overlay?.visibility = View.VISIBLE
        fingerprintUIHelper.stopListening()
        fingerprintListener.onCancel(requestId)
    }

    private var cryptoObject: b4.a_2.e_2? = null
    private lateinit var fingerprintManager: b4.a_2

    private lateinit var fingerprintUIHelper: FingerprintUIHelper
    private var fingerprintUIHelperBuilder: FingerprintUIHelper.SPCFingerprintUIHelperBuilder? = null


    private fun setColorMode() {

        val textColorWhite = y3.k_2.d(resources, R.color.calsara_white, null)
        val textColorBlack = y3.k_2.d(resources, R.color.calsara_black, null)

        // Example: in dark mode the text and warning are white on the dark background colour; in
        // light mode the text is black and the warning uses the hint colour on white.
        val textColor = if (isDarkMode) textColorWhite else textColorBlack
        val backgroundColor =
            if (isDarkMode) y3.k_2.d(
                resources,
                R.color.calsara_darkmode_background,
                null
            ) else textColorWhite

        val warningText =
            if (!isDarkMode) y3.k_2.d(resources, R.color.calsara_fingerprint_hint_color, null) else textColorWhite

        var darkModeIcon: Int
        if (isDarkMode) {
            darkModeIcon = R.drawable.ic_fingerprint_with_background_darkmode
        } else {
            darkModeIcon = R.drawable.ic_fingerprint_with_background_lightmode
        }

        binding.fingerprintIcon.setImageDrawable(
            y3.k_2.f(
                resources,
                darkModeIcon,
                null
            )
        )
        binding.infoTextView.setTextColor(textColor)
        binding.cancelButton.setTextColor(textColor)
        binding.backgroundView.setBackgroundColor(backgroundColor)
        binding.fingerprintStatus.setTextColor(warningText)

    }

    override fun onAuthenticated() {
        // Callback from FingerprintUiHelper. Let the listener know that authentication was
        // successful.
        detectDismiss = false
        fingerprintListener.onSuccess(requestId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance across configuration changes. requireArguments throws if the fragment
        // was created without arguments.
        retainInstance = true
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        requestId = requireArguments().getString(REQUEST_ID)
        infoText = requireArguments().getString(SCREEN_LOCK_INFO_TEXT)


        // If the night bits are undefined, neither branch matches and isDarkMode keeps its default
        // of false.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                isDarkMode = true
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                isDarkMode = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = a_2.c(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any use of binding throws, which is why cancel and onError use _binding
        // instead.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports a cancel only when no outcome has been sent yet, such as a dismissal that did
        // not come from the cancel button.
        if (detectDismiss) {
            fingerprintUIHelper.stopListening()
            fingerprintListener.onCancel(requestId)
        }
        super.onDismiss(dialog)
    }

    override fun onError(errMsgId: Int, errString: CharSequence) {
        detectDismiss = false

        _binding?.overlay?.visibility = View.VISIBLE
        fingerprintUIHelper.stopListening()
        fingerprintListener.onError(requestId, errMsgId, errString)
    }

    override fun onPause() {
        super.onPause()
        fingerprintUIHelper.stopListening()
    }

    override fun onResume() {
        super.onResume()
        binding.infoTextView.text = infoText
        // Relies on onViewCreated having built fingerprintUIHelper, which the fragment lifecycle
        // runs before onResume.
        fingerprintUIHelper.startListening(cryptoObject)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.setTitle(getString(R.string.sign_in))

        binding.cancelButton.setOnClickListener {
            cancel()
        }

        // Must run before the helper is built, because the helper saves the icon's current
        // drawable and the status text colour as the idle state it restores.
        setColorMode()

        fingerprintManager= b4.a_2.c(requireActivity())
        fingerprintUIHelperBuilder = FingerprintUIHelper.SPCFingerprintUIHelperBuilder(fingerprintManager)

        fingerprintUIHelper = fingerprintUIHelperBuilder!!.build(
            binding.fingerprintIcon,
            binding.fingerprintStatus,
            this
        )
    }


    internal fun setListener(fingerprintListener: FingerprintDialogFragmentListener) {
        this.fingerprintListener = fingerprintListener
    }
}
