/*
 * Shows a confirmation dialog before a payment method is deleted. It shares the activity-scoped
 * details view model. The positive button dismisses the dialog and then calls fetchPaymentProfile.
 * The negative button only dismisses.
 */
package com.zalririx.androidkit.payment.method.details

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.zalririx.androidkit.R

class DeletePaymentMethodConfirmationDialog : DialogFragment() {

    /**
     * activityViewModels returns the instance that PaymentMethodDetailsFragment also obtains.
     * Calls made here therefore act on the details screen's state.
     */
    private val viewModel by activityViewModels<PaymentMethodDetailsViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity(), R.style.AlertDialogStyle).apply {
            setMessage(R.string.PaymentMethodDeleteWarningMessage)
            setTitle(R.string.PaymentMethodDeleteWarningTitle)
            setCancelable(false)

            setPositiveButton(R.string.GenericDelete) { _, _ -> onDeleteConfirmed() }
            setNegativeButton(R.string.GenericCancel) { _, _ -> onCancelConfirmed() }
        }.create()
    }

    private fun onDeleteConfirmed() {
        dismiss()
        viewModel.fetchPaymentProfile()
    }

    private fun onCancelConfirmed() {
        dismiss()
    }
}
