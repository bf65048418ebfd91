/*
 * Drives a TextView's travel class label from a nullable UserClassLevel, showing the view with the
 * matching string resource or hiding it when no level is set.
 */
package app.flags2

import android.graphics.Color
import android.widget.TextView
import app.ui.binding2.setTextResourceId
import app.ui.ext.setVisibilityFrom
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.Visibility

internal fun setClassLevelText(textView: TextView, level: UserClassLevel?) {
    // A null level hides the view and makes its background fully transparent.
    if (level == null) {
        textView.setVisibilityFrom(Visibility.GONE)
        textView.setBackgroundColor(Color.TRANSPARENT)
    } else {
        // The when is an expression with no else branch, so it must name every UserClassLevel
        // constant; a new constant needs its own string resource here.
        textView.setText(
            when (level) {
                UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
                UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
            }
        )
        // This branch leaves the background alone, so a transparent background set by an earlier
        // null call stays in place.
        textView.setVisibilityFrom(Visibility.VISIBLE)
    }
}
