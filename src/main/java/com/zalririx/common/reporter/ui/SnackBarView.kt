/*
 * Shows error reports either inline, as a bar with a message, an optional icon button and an
 * optional clickable action, or as a modal dialog, depending on the report's display type. The
 * view inflates its layout into itself at construction and starts hidden. show chooses the path:
 * Overlay reports hide the bar and build an AlertDialog when the host activity is started, and
 * every other report fills the bar through applyMessage. The one dialog this view created is kept
 * in _dialog, so a new dialog is built only after the old one stops showing, and it is dismissed
 * when the view leaves the window.
 */
package com.zalririx.common.reporter.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.error2.ErrorMessage
import com.zalririx.common.R
import timber.log.Timber
import ui.focus2.FocusBackgroundListener

class SnackBarView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    /**
     * Read-only access to _dialog; only show assigns a new dialog.
     */
    private val dialog: AlertDialog?
        get() = _dialog
    private var _dialog: AlertDialog? = null

    private lateinit var snackBarContainer: LinearLayout
    private lateinit var snackBarClose: ImageButton
    private lateinit var snackBarText: TextView

    init {
        initView()
    }

    private fun applyMessage(report: ErrorMessage) {
        // messageRes must be a valid string resource, because getText throws otherwise.
        val original = context.getText(report.messageRes)
        val resultMessage = SpannableStringBuilder(original)

        // When an action exists, its label is appended after a space and only that label is made
        // clickable; for example, "Failed" (length 6) plus "Retry" gives "Failed Retry" with the
        // span on 7 to 12.
        report.action?.let { action ->
            // Add action text portion to original text with space
            resultMessage.append(" ").append(context.getString(action.labelRes))
            // Create click listener with necessary action
            val clickableSpan: ClickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // The bar is hidden before the action runs, so the action sees it already
                    // closed.
                    hideContainer()
                    action.run()
                }
            }
            // Taking toString drops any styling from the original resource text, so only the
            // clickable span remains.
            val text = SpannableString(resultMessage.toString())
            text.setSpan(
                clickableSpan,
                original.length + 1,
                original.length + 1 //including space 
                        + context.getString(action.labelRes).length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            snackBarText.text = text
        } ?: kotlin.run {
            // Without an action the message is set as plain text with no span.
            snackBarText.text = resultMessage.toString()
        }
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout directly to this view.
        val view: View =
            inflater.inflate(R.layout.snackbar, this)

        // The !! calls throw at construction if the layout lacks any of these ids.
        snackBarContainer = view.findViewById<LinearLayout>(R.id.snackbar_container)!!
        snackBarClose = view.findViewById<ImageButton>(R.id.snackbar_close)!!
        snackBarText = view.findViewById<TextView>(R.id.snackbar_text)!!

        // LinkMovementMethod is what lets the ClickableSpan in the message receive taps.
        snackBarText.movementMethod = LinkMovementMethod.getInstance()

        _dialog = null
        snackBarContainer.visibility = GONE
    }

    /**
     * The action runs before the dialog closes, and dismissing happens even when there is no
     * action.
     */
    private fun onOkClicked(report: ErrorMessage, dialog: DialogInterface, which: Int) {
        report.action?.run()
        dialog.dismiss()
    }

    fun hideContainer() {
        snackBarContainer.visibility = GONE
    }

    fun show(report: ErrorMessage) {

        Timber.d("Message: ${report.messageRes} type: ${report.displayType}")
        if (report.displayType == ErrorMessage.DisplayType.Overlay) {
            // The inline bar is hidden even if no dialog ends up being shown, for example when the
            // context is not an AppCompatActivity.
            snackBarContainer.visibility = GONE
            (context as? AppCompatActivity)?.let { activity ->
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    && (dialog == null || dialog?.isShowing == false)
                ) {
                    // A dialog is built only when the activity is at least STARTED and no dialog
                    // exists, or the old one is not showing.
                    // isDismissible must be non-null here, because !! throws otherwise.
                    _dialog = AlertDialog.Builder(
                        activity,
                        R.style.AlertDialogStyle
                    )
                        .setMessage(report.messageRes)
                        .setTitle(report.titleRes)
                        .setCancelable(report.isDismissible!!)
                        .setPositiveButton(R.string.GenericOK) { dialog, which ->
                            onOkClicked(
                                report,
                                dialog,
                                which
                            )
                        }
                        .create()
                    _dialog?.show()
                }
            }
        } else {
            // A messageRes of 0 counts as no message, so the bar is hidden instead of filled.
            if (report.messageRes != 0) {
                snackBarContainer.visibility = VISIBLE
                // The colour is applied to this whole view, not only to the inner container.
                setBackgroundColor(ContextCompat.getColor(context, report.backgroundColor))
                // With iconRes 0 the button stays in place but cannot take focus and has no focus
                // background listener.
                if (report.iconRes == 0) {
                    snackBarClose.isFocusable = false
                    snackBarClose.setOnFocusChangeListener(null)
                } else {
                    snackBarClose.isFocusable = true
                    snackBarClose.setImageResource(report.iconRes)
                    snackBarClose.setOnFocusChangeListener(
                        FocusBackgroundListener(
                            resources,
                            snackBarClose.background
                        )
                    )
                }
                // The message is applied last, after visibility, colour and button state are set.
                applyMessage(report)
            } else {
                snackBarContainer.visibility = GONE
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses any dialog this view created, so it does not stay on screen after the view is
        // detached.
        dialog?.dismiss()
    }

}
