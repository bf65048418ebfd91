/*
 * Carries the countdown's remaining-time text and its progress value for display.
 */
package com.zalririx.mitavio.ui.countdown.model

data class MitaVioCountdownUiState(val remainingTime: String, val progress: Float)
