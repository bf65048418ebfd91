/*
 * Sync status: still loading, synced, or ended in error.
 */
package com.zalririx.regionselection.ui.model

enum class SyncState {
    LOADING,
    SYNCED,
    ERROR
}
