/*
 * Snack bar states, where IDLE is a third value beside SHOWN and HIDDEN.
 */
package com.zalririx.journeysummary.ui.model

enum class SnackBarUiState { SHOWN, HIDDEN, IDLE }
