/*
 * Plain values for the user details section, where every text field is nullable, alongside
 * visibility and enabled flags.
 */
package com.zalririx.androidkit.settings.account.user.model

data class UserDetailsSettings(
    val phone: String?,
    val isPhoneNumberVisible: Boolean,
    val isEmailVisible: Boolean,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isEnabled: Boolean
)
