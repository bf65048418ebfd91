/*
 * Function object whose invoke and forwardDismissDatePicker both call onDismissDatePicker on the
 * user-details view model.
 */
package com.zalririx.androidkit.settings.account

import app.features.UserDetailsViewModel

internal class DismissDatePickerReference(
    private val receiver: UserDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        forwardDismissDatePicker()
    }

    fun forwardDismissDatePicker() {
        receiver.onDismissDatePicker()
    }
}
