/*
 * Animates a ProgressBar's progress property from its current value to a target along a
 * decelerating curve.
 */
package mitavio

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

object ProgressBarAnimations {
    /**
     * Animates the progress bar from its current progress to [targetProgress].
     */
    @JvmStatic
    fun animateProgress(progressBar: ProgressBar, targetProgress: Int) {
        // ObjectAnimator reaches setProgress through the "progress" property name, starting from
        // the bar's present progress.
        val animation: ObjectAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, targetProgress)
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }
}
