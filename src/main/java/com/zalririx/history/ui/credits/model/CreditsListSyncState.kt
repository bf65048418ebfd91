/*
 * Three sync states for the credits list: loading, synced, or error.
 */
package com.zalririx.history.ui.credits.model

internal enum class CreditsListSyncState {
    LOADING,
    SYNCED,
    ERROR,
}
