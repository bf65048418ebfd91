/*
 * Runs a single 3000 ms vibration at amplitude 1, the lowest non-zero level.
 */
package app.ui

import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(private val vibrator: Vibrator) {
    fun vibrate() {
        // Amplitude must be 1–255 or DEFAULT_AMPLITUDE.
        val effect = VibrationEffect.createOneShot(DEFAULT_VIBRATION_LENGTH, 1)
        vibrator.vibrate(effect)
    }

    companion object {
        private const val DEFAULT_VIBRATION_LENGTH = 3000L
    }
}
