/*
 * Extends NavOptionsBuilder so that a NavAnimation's four resource IDs are copied into its anim
 * block, returning the same builder so calls can chain.
 */
package app.navigation2

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.AnimBuilder

fun NavOptionsBuilder.withAnimation(animation: NavAnimation): NavOptionsBuilder =
    apply {
        anim {
            configureAnimation(animation)
        }
    }

private fun AnimBuilder.configureAnimation(animation: NavAnimation) {
    enter = animation.enterAnim
    exit = animation.exitAnim
    popEnter = animation.popEnterAnim
    popExit = animation.popExitAnim
}
