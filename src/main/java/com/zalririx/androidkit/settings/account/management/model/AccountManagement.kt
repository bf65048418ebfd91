package com.zalririx.androidkit.settings.account.management.model

/**
 * Contains the feature flags for the AccountManagement feature.
 */
data class AccountManagement(
    val canRevokeConsentDeclaration: Boolean = false,
    val canRequestDeleteAccount: Boolean = true,
)
