/*
 * Load phases that the consents view model maps to Loading, Data or Error.
 */
package com.zalririx.onboarding.ui.model

internal enum class SyncState {
    LOADING, SYNCED, ERROR
}
