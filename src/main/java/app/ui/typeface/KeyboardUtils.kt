package app.ui.typeface

import android.content.res.Configuration
import android.content.res.Resources

object KeyboardUtils {
    // HARDKEYBOARDHIDDEN_NO means a hardware keyboard is currently exposed
    fun isHardKeyboardHidden(resources: Resources): Boolean {
        // Only the NO state yields true; YES and UNDEFINED both give false.
        return resources.configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
    }
}
