/*
 * Runs one reauthentication request and returns its outcome to the launching activity as a result
 * intent. onCreate reads the launch extras and shows either the device credential screen or the
 * fingerprint dialog, or fails at once. The credential screen answers through onActivityResult,
 * and the dialog answers through the onSuccess, onError and onCancel callbacks. The outcome paths
 * call prepareResult and then finish, except onCancel, which returns RESULT_CANCELED with no data.
 */
package ch.sbb.spc

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.u_2

import org.slf4j.LoggerFactory

class ScreenLockActivity : u_2(), FingerprintDialogFragmentListener {

    /**
     * Taken from the launch intent and copied back into every result. The onCreate branches assert
     * that it is non-null.
     */
    internal var screenLockRequestID: String? = null
    internal var screenLockInfoText: String? = null

    private var useFingerPrint = false
    private var useScreenLock = false

    /**
     * open [FingerprintDialogFragment] to ask user for fingerprint authentication
     */
    private fun openFingerprintFragment() {
        LOGGER.info("open fingerprint fragment")
        val fragment = FingerprintDialogFragment()
        val args = Bundle()
        args.putString(FingerprintDialogFragment.REQUEST_ID, screenLockRequestID)
        args.putString(FingerprintDialogFragment.SCREEN_LOCK_INFO_TEXT, screenLockInfoText)
        fragment.arguments = args
        fragment.setListener(this)
        fragment.show(supportFragmentManager, "FingerprintFragment")
    }

    /**
     * Always uses RESULT_OK, even when the request fails, so callers must read success and
     * errorCode. Success results keep errorCode 0 and a null message. It does not finish the
     * activity itself.
     */
    private fun prepareResult(requestId: String, success: Boolean, errorCode: Int = 0, message: String? = null) {
        val intent = Intent()
        intent.putExtra("requestId", requestId)
        intent.putExtra("success", success)
        intent.putExtra("errorCode", errorCode)
        intent.putExtra("message", message)
        setResult(RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            // A result of RESULT_OK counts as success. Any other code, for example
            // RESULT_CANCELED, is reported as 20002.
            SCREEN_LOCK_INTENT_REQUEST -> if (resultCode == RESULT_OK) {
                prepareResult(screenLockRequestID!!, true)
            } else {
                prepareResult(screenLockRequestID!!, false, 20002,
                        "user cancelled the action")
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
        // Runs for every request code, including those handed to super.
        finish()
    }

    /**
     * The requestId is ignored, and the caller receives no extras.
     */
    override fun onCancel(requestId: String?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOGGER.info("Screenlock activity")

        useScreenLock = intent.getBooleanExtra(USE_SCREEN_LOCK, false)
        useFingerPrint = intent.getBooleanExtra(USE_FINGERPRINT_LOCK, false)
        screenLockRequestID = intent.getStringExtra(REQUEST_ID)
        screenLockInfoText = intent.getStringExtra(SCREEN_LOCK_INFO_TEXT)

        // onSaveInstanceState sets this flag. Skipping here keeps a recreated activity, for
        // example after rotation, from opening a second screen lock or dialog.
        if (savedInstanceState?.getBoolean(REQUEST_PAUSED, false) == true) {
            // the restored request is still in progress
        } else if (useScreenLock && screenLockRequestID!!.isNotEmpty()) {
            // Request code 23 routes the credential screen's answer to the first branch of
            // onActivityResult.
            val lockShown = ScreenLockHelper.showLockScreen(this, SCREEN_LOCK_INTENT_REQUEST, screenLockInfoText)
            // On true, the activity stays open and waits for onActivityResult.
            if (!lockShown) {
                prepareResult(screenLockRequestID!!, lockShown, 20006,
                        "Failed to show screen lock")
                finish()
            }
        } else if (useFingerPrint && screenLockRequestID!!.isNotEmpty()) {
            openFingerprintFragment()
        } else {
            // Reached when neither flag is set, or when the request ID is empty.
            prepareResult(screenLockRequestID!!, false, 20005,
                    "Reauth method not available")
            finish()
        }
    }

    /**
     * Lets onCreate detect a restored request.
     */
    public override fun onSaveInstanceState(state: Bundle) {
        state.putBoolean(REQUEST_PAUSED, true)
        super.onSaveInstanceState(state)
    }

    /**
     * The dialog's errorCode is dropped, and every failure is reported as 20006. A null error
     * falls back to the default message.
     */
    override fun onError(requestId: String?, errorCode: Int, error: CharSequence?) {
        prepareResult(requestId!!, false, 20006,
                error?.toString() ?: "Fingerprint authentication failed")
        finish()
    }

    override fun onSuccess(requestId: String?) {
        prepareResult(requestId!!, true)
        finish()
    }

    companion object {
        const val USE_SCREEN_LOCK = "USE_SCREEN_LOCK"
        const val USE_FINGERPRINT_LOCK = "USE_FINGERPRINT_LOCK"
        const val REQUEST_ID = "REQUEST_ID"
        const val SCREEN_LOCK_INFO_TEXT = "SCREEN_LOCK_INO_TEXT"
        val REQUEST_PAUSED = "REQUEST_PAUSED"
        private val SCREEN_LOCK_INTENT_REQUEST = 23
        private val LOGGER = LoggerFactory.getLogger(ScreenLockActivity::class.java)
    }
}
