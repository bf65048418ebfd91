/*
 * Adapts a Context and Vibrator to the CompanionAdapter interface.
 */
package app.checkin

import android.content.Context
import android.os.Vibrator

internal class VibratorHaptics(private val context: Context, private val vibrator: Vibrator) :
    CompanionAdapter {
    override fun cancel() {

    }

}
