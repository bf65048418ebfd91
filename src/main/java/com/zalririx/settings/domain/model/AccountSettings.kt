/*
 * Groups five account fields. Each is wrapped in SettingsItem, so it carries its own order index,
 * editability, visibility and verification flag.
 */
package com.zalririx.settings.domain.model

import com.zalririx.common.domain.model.EmailAddress
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.PhoneNumber

data class AccountSettings(
    val firstName: SettingsItem<String>,
    val lastName: SettingsItem<String>,
    val dateOfBirth: SettingsItem<ISO8601Date>,
    val email: SettingsItem<EmailAddress>,
    val phoneNumber: SettingsItem<PhoneNumber>,
)
