/*
 * Shows a confirmation alert for deleting a companion and wires its callbacks to the view model.
 * An existing MessageAlertDialog from the fragment manager is rebound, or a new one is created,
 * with the confirmation message. The listener's onForeground deletes the given companion id. Both
 * onBackground and dismissal reset the view model state. The dialog is shown only if it is not
 * already added, so a rebound dialog is not shown twice.
 */
package companion.deletion

import androidx.fragment.app.FragmentManager
import app.lifecycle.LifecycleCallbacks
import app.lifecycle.MessageAlertDialog
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.companions.ui.deletion.model.CompanionDeletionConfirmationUiModel
import companion.CompanionDeletionViewModel

class CompanionDeletionDialog {

    fun show(
        companionDeletionViewModel: CompanionDeletionViewModel,
        companionId: String,
        fragmentManager: FragmentManager,
    ) {
        val callbacks = CompanionDeletionCallback(
            companionDeletionViewModel,
            companionId
        )
        // Reusing the dialog the fragment manager already holds lets a recreated screen attach
        // fresh callbacks instead of stacking a second dialog.
        MessageAlertDialog.bindOrCreate(
            MessageAlertDialog.find(fragmentManager),
            CompanionDeletionConfirmationUiModel().message
        ).apply {
            setActionListener(callbacks)
            setDismissCallback { confirmDeletion(companionDeletionViewModel) }
        }.takeUnless { it.isAdded }?.show(fragmentManager, "MessageAlertDialog")
    }

    private fun confirmDeletion(companionDeletionViewModel: CompanionDeletionViewModel) {
        companionDeletionViewModel.resetState()
    }

    private class CompanionDeletionCallback(
        private val viewModel: CompanionDeletionViewModel,
        private val companionIdToDelete: String,
    ) : LifecycleCallbacks {
        override fun onForeground() {
            // The raw string is wrapped in CompanionId only here, when the deletion is requested.
            viewModel.deleteCompanion(CompanionId(companionIdToDelete))
        }

        override fun onBackground() {
            viewModel.resetState()
        }
    }
}
