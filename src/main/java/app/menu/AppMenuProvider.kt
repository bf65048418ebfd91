/*
 * Connects an app-specific menu setup to the AndroidX MenuProvider callbacks. On creation it
 * inflates the XML menu resource and lets the caller adjust the result. It then hands the menu to
 * AppMenuInflater for the given menu type. Selections are passed to the caller's menuItemAction,
 * whose return value reports whether the item was handled.
 */
package app.menu

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import app.menu2.AppMenuInflater
import com.zalririx.common.ui.menu.model.AppMenuType

class AppMenuProvider(
    private val context: Context,
    private val parentView: ViewGroup?,
    private val appMenuType: AppMenuType,
    private val menuResId: Int,
    private val onMenuInflated: ((Menu) -> Unit)? = null,
    private val menuItemAction: (MenuItem) -> Boolean,
) : MenuProvider {

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return menuItemAction(menuItem)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        val appMenuInflater = AppMenuInflater()
        inflater.inflate(menuResId, menu)
        // Runs after XML inflation but before populateMenu, so the callback sees only the items
        // from the resource.
        onMenuInflated?.invoke(menu)
        appMenuInflater.populateMenu(context, parentView, menu, appMenuType) {
            // Routes clicks reported through AppMenuInflater into the same menuItemAction path
            // used for framework selections.
            onMenuItemSelected(it)
        }
    }
}
