/*
 * Marks whether a snackbar is shown, hidden, or idle.
 */
package com.zalririx.androidkit.journey.details.model

enum class SnackBarUiState {
    SHOWN,
    HIDDEN,
    IDLE,
}
