/*
 * Groups the enter, exit, pop-enter and pop-exit animation resource IDs; SlideAnimation is the
 * only set defined.
 */
package app.navigation2

import com.zalririx.common.R

sealed class NavAnimation(val enterAnim: Int, val exitAnim: Int, val popEnterAnim: Int, val popExitAnim: Int) {
    object SlideAnimation : NavAnimation(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_right
    )
}
