/*
 * Three-valued state: loading, synced or error, declared in that order.
 */
package com.zalririx.history.ui.common.model

enum class SyncState {
    LOADING,
    SYNCED,
    ERROR
}
