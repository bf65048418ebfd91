package com.zalririx.androidkit.settings.account.management.model

/**
 * Defines whether the account management setting is available.
 */
enum class AccountManagementSettingAvailability {
    /**
     * A when over these two values is exhaustive, so adding one breaks each such when.
     */
    ENABLED,
    DISABLED,
}
