package com.zalririx.paymentsettings.ui.model

/**
 * Sync state of a collection or entity: loading, synced or failed.
 */
enum class SyncState { LOADING, SYNCED, ERROR }
