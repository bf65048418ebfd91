/*
 * Reports the screen density factor straight from the given Resources' display metrics.
 */
package app.display

import android.content.res.Resources

class DisplayDensityProvider(private val resources: Resources) : DensityProvider {
    override fun getDensity(): Float =
        resources.displayMetrics.density
}
