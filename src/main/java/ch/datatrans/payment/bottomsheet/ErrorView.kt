/*
 * Displays an error state: init inflates the layout and stacks it vertically, then show sets the
 * title, a scrollable message and one button, and fades the view in.
 */
package ch.datatrans.payment.bottomsheet

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ch.datatrans.payment.R
import text.Message

internal class ErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Kotlin runs init and property initializers in declaration order, so this inflation happens
     * before the findViewById calls below can find the children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dtpl_error_view, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private val titleView: TextView = findViewById(R.id.title)
    private val messageView: TextView = findViewById(R.id.message)
    private val button: Button = findViewById(R.id.button)

    fun show(
        textRes: Int,
        message: Message,
        retry: Boolean,
        buttonAction: () -> Unit
    ) {
        titleView.setText(textRes)
        // Posting defers the focus event until after the new title is laid out.
        titleView.post {
            titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // Lets a long message scroll inside its TextView.
        messageView.movementMethod = ScrollingMovementMethod()
        messageView.text = message.toText(messageView.context)

        button.setText(
            if (retry) {
                R.string.datatrans_sdk_error_alert_retry
            } else {
                R.string.datatrans_sdk_error_alert_ok
            }
        )
        button.setOnClickListener {
            buttonAction()
        }

        // Resetting alpha on every call makes each show replay the fade-in.
        alpha = 0.0f
        animate().alpha(1.0f)
    }
}
