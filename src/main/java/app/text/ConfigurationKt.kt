/*
 * Returns true only when the configuration reports the hardware keyboard as exposed
 * (HARDKEYBOARDHIDDEN_NO).
 */
package app.text

import android.content.res.Configuration
import android.content.res.Resources

fun Resources.isHardKeyboardHidden(): Boolean {
    return configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
}
