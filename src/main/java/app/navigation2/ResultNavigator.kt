/*
 * Base for navigation requests that carry a NavCommand, slide-animated NavOptions and an optional
 * result tagged with a request key.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

abstract class ResultNavigator() {
    /**
     * Computed once when the object is constructed; subclasses may override it.
     */
    open val options = buildOptions()
    abstract fun navCommand(): NavCommand
    var result: NavResult? = null

    data class NavResult(val requestKey: String, val result: Bundle)

    fun buildOptions(): NavOptions {
        return navOptions {
            configureNavOptions(this)
        }
    }

    private fun configureNavOptions(builder: NavOptionsBuilder) {
        builder.withAnimation(NavAnimation.SlideAnimation)
    }
}
