package mobilepay

import android.app.Activity
import androidx.navigation.ui.AppBarConfiguration

/**
 * Up from the first screen of a graph, where the graph has nothing to pop, leaves the activity.
 */
class NavigateUpFallback(private val activity: Activity) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        activity.finish()
        return true
    }
}
