/*
 * Three states of a sync: in progress, finished, or failed.
 */
package com.zalririx.marketing.ui.model

enum class SyncState {
    LOADING,
    SYNCED,
    ERROR
}
