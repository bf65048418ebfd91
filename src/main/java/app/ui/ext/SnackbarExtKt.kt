/*
 * Builds a Material Snackbar from an ErrorMessage. It picks a duration, applies a background
 * color, an optional action button, icon and centered text, and an accessibility click. An
 * IllegalArgumentException while building is reported to the crash tracker, and null is returned.
 */
package app.ui.ext

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.content.Context
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.error2.ErrorMessage
import com.zalririx.common.R
import com.google.android.material.snackbar.Snackbar
import app.error2.ErrorDetail
import timber.log.Timber
import tracking.CrashTracker

/**
 * Creates a Snackbar for this error message in the activity's content view.
 */
fun ErrorMessage.makeSnackbar(activity: Activity): Snackbar? {
  // android.R.id.content is the activity's content frame; if it isn't found, no Snackbar is made
  // and null is returned.
  val rootView = activity.findViewById<View>(android.R.id.content)
  return rootView?.let(this::makeSnackbarForView)
}

fun ErrorMessage.makeSnackbarForView(view: View): Snackbar? {
  return try {
    val duration = this.getSnackbarDuration()
    // Snackbar.make throws IllegalArgumentException when it finds no suitable parent above the
    // view; the catch below handles that.
    val snackbar = Snackbar.make(view, messageRes, duration)
    val context = view.context
    snackbar.applyBackground(this, context)
    snackbar.setSnackbarAction(this, context)
    snackbar.styleText(this, context)
    snackbar.addDismissAction(this)
    snackbar
  } catch (e: IllegalArgumentException) {
    Timber.e(e, "makeSnackbar error")
    // javaClass is the runtime class of the ErrorMessage receiver, so the report names the message
    // type that failed.
    val categoryMap = mapOf("Category" to "Snackbar", "Report class name" to javaClass.simpleName)
    CrashTracker().reportCrash(e, categoryMap)
    null
  }
}

/**
 * With no action and isDismissible null or true, the result is LENGTH_LONG. Any action, or
 * isDismissible false, gives LENGTH_INDEFINITE, so a Snackbar with a button stays until it is
 * handled.
 */
private fun ErrorMessage.getSnackbarDuration() =
    if (action == null && isDismissible != false) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE

private fun Snackbar.applyBackground(errorMessage: ErrorMessage, context: Context) {
  // A missing color resource falls back to black through getColorOrDefault.
  view.setBackgroundColor(context.getColorOrDefault(errorMessage.backgroundColor))
}

private fun Snackbar.styleText(errorMessage: ErrorMessage, context: Context) {
  val snackbarTextView =
    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
      // Places the icon at the start, with 0 meaning no drawable for the other three sides.
      setCompoundDrawablesWithIntrinsicBounds(errorMessage.iconRes, 0, 0, 0)
      compoundDrawablePadding =
        context.resources.getDimension(R.dimen.spacing_s).toInt()
      gravity = Gravity.CENTER
    }
}

private fun Snackbar.setSnackbarAction(errorMessage: ErrorMessage, context: Context) {
  // With no action there is no button, and the Snackbar keeps only its text.
  val action = errorMessage.action ?: return
  setAction(
    action.labelRes,
    { onSnackbarActionClick(action, it) }
  )
  setActionTextColor(context.getColorOrDefault(R.color.grayscale_100))
}

private fun onSnackbarActionClick(errorDetail: ErrorDetail, view: View) {
  errorDetail.run()
}

private fun Snackbar.addDismissAction(errorMessage: ErrorMessage) {
  // Replaces the view's accessibility delegate so that accessibility services see and can trigger
  // a click.
  ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Expose a click action so the Snackbar can be activated by accessibility services
        info.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        // Other accessibility actions fall through to the default handling.
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
            // A click runs the error action, if any, and dismisses the Snackbar
            errorMessage.action?.run()
            // Dismissing after the action lets accessibility users clear the Snackbar, which
            // matters for the LENGTH_INDEFINITE ones that never time out.
            this@addDismissAction.dismiss()
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
  })
}

/** makeSnackbarForView in the form of its callers that pass the message first. */
@JvmName("makeSnackbarFor")
fun makeSnackbarForView(errorMessage: ErrorMessage, view: View): Snackbar? = errorMessage.makeSnackbarForView(view)
