/*
 * Three possible sync states: loading, synced, or error.
 */
package com.zalririx.settings.ui.model

internal enum class SyncState {
    LOADING,
    SYNCED,
    ERROR
}
