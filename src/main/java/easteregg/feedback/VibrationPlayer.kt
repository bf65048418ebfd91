package easteregg.feedback

import android.os.VibrationEffect
import android.os.Vibrator

internal class VibrationPlayer(private val vibrator: Vibrator) {

    fun playPattern() {
        // A repeat index of -1 plays once; the waveform lasts 1600 ms.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
    }

    companion object {
        // Alternating off/on durations in milliseconds, played once without repeating
        private val pattern = arrayOf(0L, 400L, 200L, 400L, 200L, 400L).toLongArray()
    }
}
