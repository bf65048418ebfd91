/*
 * Drives the fingerprint icon and status text while fingerprintManager is listening, and passes
 * itself as the callback in startListening. Help and failure messages are shown, then reset after
 * ERROR_TIMEOUT_MILLIS. Errors are also forwarded to the listener after that delay, and success is
 * forwarded after SUCCESS_DELAY_MILLIS. The selfCancelled flag is set by stopListening and cleared
 * by startListening; while set, errors are neither shown nor forwarded. Instances come only from
 * SPCFingerprintUIHelperBuilder, since the constructor is private.
 */
package ch.sbb.spc

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import b4.a_2

import g4.e_2

import org.slf4j.LoggerFactory

class FingerprintUIHelper private constructor(
    private val fingerprintManager: a_2,
    private val icon: ImageView,
    private val errorTextView: TextView,
    private val spcFingerprintUIHelperListener: FingerprintUIHelperListener
) : a_2.c_2() {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(FingerprintUIHelper::class.java)
        private const val ERROR_TIMEOUT_MILLIS: Long = 1600
        private const val SUCCESS_DELAY_MILLIS: Long = 1300
    }

    private var cancellationSignal: e_2? = null

    private var selfCancelled: Boolean = false

    /**
     * Captured once at construction, these are the idle drawable and colour that the reset
     * runnable restores; startListening also puts back the drawable.
     */
    private val iconRes: Drawable = icon.drawable
    private val textColor: Int = errorTextView.currentTextColor

    var mResetErrorTextRunnable: Runnable = Runnable {
        with(errorTextView) {
            setTextColor(textColor)
            text = resources.getString(R.string.fingerprint_hint)
        }

        with(icon) {
            setImageDrawable(iconRes)
        }

    }

    class SPCFingerprintUIHelperBuilder(
        private val fingerPrintManager: a_2
    ) {
        fun build(
            icon: ImageView,
            errorTextView: TextView,
            listener: FingerprintUIHelperListener
        ): FingerprintUIHelper {

            return FingerprintUIHelper(fingerPrintManager, icon, errorTextView, listener)
        }
    }

    /**
     * Removing the pending reset before posting a new one restarts the timer: errors at 0 ms and
     * 1000 ms reset the text at 2600 ms, not at 1600 ms.
     */
    private fun showError(error: CharSequence) {
        with(icon)
        {
            setImageResource(R.drawable.ic_fingerprint_error)
        }
        with(errorTextView)
        {
            text = error
            setTextColor(resources.getColor(R.color.calsara_fingerprint_warning_color, null))
            removeCallbacks(mResetErrorTextRunnable)
            postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS)
        }
    }

    fun isFingerprintAuthAvailable(): Boolean {
        val isAvailable = fingerprintManager.f() && fingerprintManager.e()
        LOGGER.info("fingerprint isAvailable $isAvailable")
        return isAvailable
    }


    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        LOGGER.error("fingerprint authentication error")

        // The flag is checked again when the delayed report runs, since stopListening may be
        // called during the 1600 ms wait.
        if (!this.selfCancelled) {
            showError(errString)

            icon.postDelayed(
                {
                    if (!this.selfCancelled) {
                        spcFingerprintUIHelperListener.onError(errMsgId, errString)
                    }
                },
                ERROR_TIMEOUT_MILLIS
            )
        }

    }

    override fun onAuthenticationFailed() {
        LOGGER.error("fingerprint authentication failed")
        showError(icon.resources.getString(R.string.fingerprint_not_recognized))
    }

    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        LOGGER.info("fingerprint authentication help")
        showError(helpString)
    }

    override fun onAuthenticationSucceeded(result: a_2.d_2) {
        LOGGER.info("fingerprint authentication ok")
        with(errorTextView)
        {
            // Cancels any pending error reset, so it cannot overwrite the success text before the
            // listener is told.
            removeCallbacks(mResetErrorTextRunnable)
            resources.let {
                with(icon)
                {
                    setImageResource(R.drawable.ic_fingerprint_success)
                }
                setTextColor(it.getColor(R.color.calsara_fingerprint_success_color, null))
                text = it.getString(R.string.fingerprint_success)
            }

            icon.postDelayed(
                { spcFingerprintUIHelperListener.onAuthenticated() },
                SUCCESS_DELAY_MILLIS
            )
        }
    }


    fun startListening(cryptoObject: a_2.e_2?) {
        // When either check is false, this returns without creating the cancellationSignal field,
        // so a following stopListening does nothing.
        if (!isFingerprintAuthAvailable()) {
            return
        }
        LOGGER.info("listen fingerprint authentication")

        cancellationSignal = e_2()
        selfCancelled = false
        fingerprintManager.b(cryptoObject, 0, cancellationSignal!!, this, null)
        icon.setImageDrawable(iconRes)
    }

    fun stopListening() {
        LOGGER.info("stop fingerprint authentication")

        // selfCancelled is set before a() is called. Clearing the field afterwards makes a
        // repeated call a no-op.
        cancellationSignal?.run {
            selfCancelled = true
            a()
            cancellationSignal = null
        }
    }
}
