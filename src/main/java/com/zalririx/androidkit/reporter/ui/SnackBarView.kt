/*
 * Shows an ErrorReport either as a modal AlertDialog or as an inline bar whose text can end in a
 * tappable action. initViews runs from init, so the lateinit views are assigned before any public
 * call. showReport picks the path by report type. The bar path sets the colour and icon, then
 * applyReport builds the text. The view keeps at most one dialog reference, which is dismissed
 * when the view leaves its window.
 */
package com.zalririx.androidkit.reporter.ui

import android.app.AlertDialog
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.zalririx.androidkit.R
import com.zalririx.androidkit.report.ErrorReport
import com.zalririx.androidkit.report.ErrorReport.ReportType

class SnackBarView(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    lateinit var snackBarContainer: LinearLayout
    lateinit var snackBarClose: ImageButton
    lateinit var snackBarText: TextView
    private var dialog: AlertDialog? = null

    init {
        initViews()
    }

    private fun applyReport(report: ErrorReport) {
        // The message is a string resource id. Its length sets where the action span starts.
        val errorDescriptor = context.getText(report.message)
        val builder = SpannableStringBuilder(errorDescriptor)
        report.action?.let { action ->
            builder.append(" ")
            val actionText = context.getString(action.title)
            builder.append(actionText)
            val link: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The bar is hidden before the action runs, so the action is free to show a
                    // new report.
                    hideContainer()
                    report.action?.perform()
                }
            }
            // Example: message "Failed" (6 chars) plus a space plus "Retry" (5 chars) gives a span
            // from 6 to 12, which covers only the action word.
            val ss = SpannableString(builder.toString())
            ss.setSpan(
                link,
                errorDescriptor.length + 1,
                errorDescriptor.length + actionText.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            snackBarText.text = ss
        } ?: kotlin.run {
            // With no action, plain text is shown and nothing is clickable.
            snackBarText.text = builder.toString()
        }
    }

    /**
     * Instantiates the basic snack bar components.
     */
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as root attaches the layout's children directly to this view.
        val v: View = inflater.inflate(R.layout.snackbar, this)
        snackBarContainer = v.findViewById(R.id.snackbar_container)
        snackBarClose = v.findViewById(R.id.snackbar_close)
        snackBarText = v.findViewById(R.id.snackbar_text)
        // Without LinkMovementMethod, taps would never reach the ClickableSpan.
        snackBarText.movementMethod = LinkMovementMethod.getInstance()
        dialog = null
        snackBarContainer.visibility = GONE
    }
    fun hideContainer() {
        snackBarContainer.visibility = GONE
    }

    /**
     * Parses the received error report and shows it either as an overlay dialog or in the
     * snack bar.
     * @param errorReport The ErrorReport object containing the information to display in the
     * snack bar.
     */
    fun showReport(errorReport: ErrorReport) {
        Log.d("SnackView", "Message: ${errorReport.message} type: ${errorReport.type}")
        if (errorReport.type == ReportType.Overlay) {
            snackBarContainer.visibility = GONE
            // An overlay is shown only for an AppCompatActivity context that is at least STARTED.
            // Otherwise the report is dropped.
            val act = context as? AppCompatActivity
            if (act != null &&
                (act.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            ) {
                // An existing dialog is replaced only when it is not showing.
                if (dialog == null || dialog?.isShowing != true) {
                    // A new dialog replaces the reference only when none is showing, so a second
                    // overlay arriving during the first is ignored.
                    dialog = AlertDialog.Builder(act, R.style.AlertDialogStyle)
                        .setMessage(errorReport.message)
                        .setTitle(errorReport.title)
                        .setCancelable(errorReport.cancelable!!)
                        .setPositiveButton(R.string.GenericOK) { dialog, _ ->
                            errorReport.action?.perform()
                            dialog.dismiss()
                        }
                        .create()
                    dialog?.show()
                }
            }
        } else {
            // A message id of 0 means there is nothing to show, so the bar is hidden.
            if (errorReport.message != 0) {
                snackBarContainer.visibility = VISIBLE
                // Set bg color
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        errorReport.colorRes
                    )
                )
                // Set icon
                if (errorReport.iconRes != 0) {
                    // An iconRes of 0 leaves whatever icon was set before.
                    snackBarClose.setImageResource(errorReport.iconRes)
                }
                // Set text and link
                applyReport(errorReport)
            } else {
                snackBarContainer.visibility = GONE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The dialog is dismissed so it does not outlive the window this view belonged to.
        dialog?.dismiss()
    }

}
