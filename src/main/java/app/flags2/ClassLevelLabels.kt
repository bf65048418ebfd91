package app.flags2

import android.widget.TextView
import app.ui.binding2.setTextResourceId
import app.ui.ext.setVisibilityFrom
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.Visibility

internal fun setClassLevelText(textView: TextView, level: UserClassLevel?) {
    // A null level hides the view and sets its background to colour 0, which is fully transparent.
    if (level == null) {
        textView.setVisibilityFrom(Visibility.GONE)
        textView.setBackgroundColor(0)
    } else {
        // The when covers every UserClassLevel, so a new level needs its own string here.
        textView.setText(
            when (level) {
                UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
                UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
            }
        )
        textView.setVisibilityFrom(Visibility.VISIBLE)
    }
}
