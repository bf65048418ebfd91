/*
 * Behaves exactly like DismissDatePickerReference: both invoke and forwardDismissDatePicker call
 * the view model's onDismissDatePicker.
 */
package com.zalririx.androidkit.settings.account

import app.features.UserDetailsViewModel

internal class DismissDatePickerReferenceCopy(
    private val receiver: UserDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        forwardDismissDatePicker()
    }

    fun forwardDismissDatePicker() {
        receiver.onDismissDatePicker()
    }
}
