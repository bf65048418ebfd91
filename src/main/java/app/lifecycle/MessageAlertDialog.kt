/*
 * Shows a message alert model in a dialog fragment with two buttons. Each button dismisses the
 * dialog and then reports to an optional LifecycleCallbacks listener, and an optional callback
 * runs on every dismissal. The Factory companion builds a dialog around a model, looks one up by
 * the tag "MessageAlertDialog", or pushes a new model into an existing dialog's binding.
 */
package app.lifecycle

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding2.MessageAlertBinding
import com.zalririx.common.model.MessageAlertUiModel

/**
 * A dialog which shows any message alert data
 *
 * Call [Factory.create] to create this dialog.
 */
class MessageAlertDialog(private val messageAlertUiModel: MessageAlertUiModel? = null) : DialogFragment() {
    private lateinit var binding: MessageAlertBinding
    /**
     * Both listeners are plain fields that no saved state restores, so a recreated dialog has
     * neither until they are set again.
     */
    private var actionListener: LifecycleCallbacks? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setActionListener(actionListener: LifecycleCallbacks) {
        this.actionListener = actionListener
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager restores it without its model (a turn of the phone, a restored
        // process): it goes, and its caller asks anew.
        if (messageAlertUiModel == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageAlertBinding.inflate(inflater).apply {
            apply { lifecycleOwner = this@MessageAlertDialog.viewLifecycleOwner }
            // The secondary action maps to onForeground and the main action to onBackground. In
            // both, dismiss runs before the listener is told.
            secondaryActionText.setOnClickListener {
                dismiss()
                actionListener?.onForeground()
            }
            actionText.setOnClickListener {
                dismiss()
                actionListener?.onBackground()
            }
            // The model may be null here; in that case onCreate has already asked for dismissal.
            setModel(messageAlertUiModel)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the framework's own dismissal handling, including when a button closed
        // the dialog.
        dismissCallback?.invoke()
    }

    companion object Factory {
        fun create(messageAlertUiModel: MessageAlertUiModel): MessageAlertDialog {
            return MessageAlertDialog(messageAlertUiModel)
        }

        fun find(fragmentManager: FragmentManager): MessageAlertDialog? {
            // The result is null when no fragment is registered under this tag.
            return fragmentManager.findFragmentByTag("MessageAlertDialog") as MessageAlertDialog?
        }

        fun bindOrCreate(dialog: MessageAlertDialog?, messageAlertUiModel: MessageAlertUiModel): MessageAlertDialog {
            return when (dialog) {
                null -> create(messageAlertUiModel)
                else -> {
                    // Binding is lateinit, so this branch needs the dialog's view to have been
                    // created already.
                    val binding = dialog.binding
                    binding.setModel(messageAlertUiModel)
                    dialog
                }
            }
        }
    }
}
