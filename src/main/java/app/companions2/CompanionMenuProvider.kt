/*
 * Supplies the menu for adding companions, shaped by a MenuStyle that is read again from menuStyle
 * every time a callback runs. onCreateMenu inflates companion_add_menu and hands it to
 * AppMenuInflater.populateMenu as a Single or MultiChoice menu. The selection lambda given there
 * sends choices back into onMenuItemSelected. That method maps the chosen item id to a
 * CompanionType and calls navigate. If the style changes between creating the menu and selecting
 * an item, the ids handled follow the newer style.
 */
package app.companions2

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.children
import app.menu2.AppMenuInflater
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.menu.model.AppMenuItemType
import com.zalririx.common.ui.menu.model.AppMenuType
import com.zalririx.companions.R
import com.zalririx.companions.ui.list.model.MenuStyle
import timber.log.Timber

/**
 * context and parent are used only as arguments to populateMenu. parent may be null.
 */
class CompanionMenuProvider(
    private val context: Context,
    private val parent: ViewGroup?,
    private val getAppMenuItemsProvider: AppMenuInflater,
    private val useIcons: Boolean,
    private val menuStyle: () -> MenuStyle,
    private val navigate: (CompanionType) -> Unit
) : MenuProvider {

    /**
     * Returns true only when the id matched and navigate was called. Otherwise it returns false,
     * which tells the host the item was not handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (val style = menuStyle.invoke()) {

            MenuStyle.None -> false

            is MenuStyle.SingleCompanion -> {
                when (menuItem.itemId) {
                    R.id.menu_add -> {
                        // The single add entry always leads to the one companion type the style
                        // supports.
                        navigate(style.supportedCompanion)
                        true
                    }

                    else -> false
                }
            }

            is MenuStyle.MultipleCompanions -> {
                // The ids map to fixed types here. This branch does not check the type against
                // style.supportedCompanions; that set only limits which ids are offered through
                // fromTypesToMenuIds.
                when (menuItem.itemId) {
                    R.id.menu_add_human -> {
                        navigate(CompanionType.HUMAN)
                        true
                    }
                    R.id.menu_add_dog -> {
                        navigate(CompanionType.DOG)
                        true
                    }
                    R.id.menu_add_bike -> {
                        navigate(CompanionType.BIKE)
                        true
                    }
                    else -> false
                }
            }
        }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (val style = menuStyle.invoke()) {

            MenuStyle.None -> {} // Do nothing

            is MenuStyle.SingleCompanion -> {
                menuInflater.inflate(R.menu.companion_add_menu, menu)

                // If the inflated menu has no menu_add item, nothing is populated and the menu
                // stays as inflated.
                menu.findItem(R.id.menu_add)?.let { menuItem ->

                    val menuItemType =
                        if (useIcons) {
                            // The add icon is set only in icon mode. In text mode the item keeps
                            // what the menu resource defines.
                            menuItem.setIcon(R.drawable.ic_add_dark)
                            AppMenuItemType.Icon
                        } else {
                            AppMenuItemType.Text
                        }

                    getAppMenuItemsProvider.populateMenu(
                        context,
                        parent,
                        menu,
                        AppMenuType.Single(menuItemType)
                    ) {
                        // Choices from the populated menu go through onMenuItemSelected, so they
                        // follow the same id mapping and the style read at that moment.
                        onMenuItemSelected(it)
                    }
                }
            }

            is MenuStyle.MultipleCompanions -> {
                menuInflater.inflate(R.menu.companion_add_menu, menu)

                // Population goes ahead only if the inflated menu has at least one item.
                val menuItem = menu.children.firstOrNull()
                if (menuItem != null) {
                    val menuItemType =
                        if (useIcons) {
                            AppMenuItemType.Icon
                        } else {
                            AppMenuItemType.Text
                        }

                    Timber.i("Supported menu multiple companions: ${style.supportedCompanions}")

                    // The MultiChoice model carries the item type, the multiple-choice menu
                    // resource, a flag set to true, and the ids of the supported companions.
                    getAppMenuItemsProvider.populateMenu(
                        context,
                        parent,
                        menu,
                        AppMenuType.MultiChoice(menuItemType, R.menu.companion_add_multiple_menu, true, style.supportedCompanions.fromTypesToMenuIds())
                    ) {
                        onMenuItemSelected(it)
                    }
                }
            }
        }
    }

    // Maps each supported companion type to the id of its menu entry
    private fun Set<CompanionType>.fromTypesToMenuIds(): Set<Int> =
        map { type ->
            when (type) {
                // The when is exhaustive, so a new CompanionType must get an id here and a
                // matching branch in onMenuItemSelected. For example, {DOG, BIKE} gives
                // {menu_add_dog, menu_add_bike}.
                CompanionType.HUMAN -> R.id.menu_add_human
                CompanionType.DOG -> R.id.menu_add_dog
                CompanionType.BIKE -> R.id.menu_add_bike
            }
        }.toSet()
}
