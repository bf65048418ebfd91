/*
 * A confirmation dialog for deleting a payment method. Its only effect is to pass a confirmed
 * deletion to PaymentMethodDetailsViewModel.
 */
package com.zalririx.payment.ui.details

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zalririx.common.resources.R

internal class DeletePaymentMethodConfirmationDialog : DialogFragment() {

    /**
     * Scoped to the activity, so this is the same instance PaymentMethodDetailsFragment gets when
     * both run in one activity. That is how the delete request reaches the details screen.
     */
    private val viewModel: PaymentMethodDetailsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelable is false, so back presses and outside taps do nothing and only the two
        // buttons close it. The button callbacks ignore their dialog and which arguments.
        return AlertDialog.Builder(requireActivity(), com.zalririx.common.ui.R.style.AlertDialogStyle)
            .setMessage(R.string.PaymentMethodDeleteWarningMessage)
            .setTitle(R.string.PaymentMethodDeleteWarningTitle)
            .setCancelable(false)
            .setPositiveButton(R.string.GenericDelete, ::onDeleteConfirmed)
            .setNegativeButton(R.string.GenericCancel, ::onCancelConfirmed)
            .create()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // The dialog closes first, then the view model is told. The deletion runs in the shared
        // view model and does not depend on this dialog still being shown.
        dismiss()
        viewModel.onDeleteConfirmed()
    }

    private fun onCancelConfirmed(dialog: DialogInterface, which: Int) {
        // Cancel only closes the dialog, and the view model is never told.
        dismiss()
    }
}
