/*
 * Function object that sends a chosen ISO8601Date to the user-details view model's
 * onDateOfBirthChange; invoke and forwardDateOfBirth do the same thing.
 */
package com.zalririx.androidkit.settings.account

import com.zalririx.common.domain.model.ISO8601Date
import app.features.UserDetailsViewModel

internal class DateOfBirthChangeReference(
    private val receiver: UserDetailsViewModel
) : (ISO8601Date) -> Unit {
    override fun invoke(date: ISO8601Date) {
        forwardDateOfBirth(date)
    }

    fun forwardDateOfBirth(dateOfBirth: ISO8601Date) {
        receiver.onDateOfBirthChange(dateOfBirth)
    }
}
