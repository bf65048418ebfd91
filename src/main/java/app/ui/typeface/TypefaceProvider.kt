/*
 * Loads the bundled Lato font, giving the bold face when asked and the regular face by default.
 */
package app.ui.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.zalririx.common.ui.R

class TypefaceProvider(private val context: Context) {

    fun getTypeface(isBold: Boolean = false): Typeface? {
        return if (isBold) {
            ResourcesCompat.getFont(context, R.font.lato_bold)
        } else {
            ResourcesCompat.getFont(context, R.font.lato_regular)
        }
    }
}
