/*
 * Gives each item of an existing Menu its own action view and attaches it to that item. The view
 * is a rounded text button or an icon button, depending on the menu's item type. Each view is also
 * added to the root of a newly inflated MenuBinding, which is not attached to parent. In a Single
 * menu each view reports its own item. In a MultiChoice menu only the first item's view reacts, by
 * opening a PopupMenu built from a separate menu resource. The Menu passed in is changed in place
 * and returned.
 */
package app.menu2

import timber.log.Timber
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.zalririx.common.ui.ButtonRounded
import com.zalririx.common.ui.FocusImageButton
import com.zalririx.common.ui.R
import com.zalririx.common.ui.menu.model.AppMenuItemType
import com.zalririx.common.ui.menu.model.AppMenuType
import databinding.MenuBinding

class AppMenuInflater {

    private fun setupMultiChoice(
        context: Context,
        item: MenuItem,
        menuOptionsType: AppMenuType.MultiChoice,
        onMenuItemSelected: (item: MenuItem) -> Unit
    ) {
        // Does nothing if the item has no action view. populateMenu sets one before calling this,
        // so the popup anchors to that view.
        item.actionView?.run {
            val popupMenu = PopupMenu(ContextThemeWrapper(context, R.style.AppPopupMenu), this)
            popupMenu.inflate(menuOptionsType.menuRes)
            val menu = popupMenu.menu
            // Only items whose ids are in visibleMenuItems stay visible; every other entry
            // inflated from menuRes is hidden.
            menu.forEach { it.isVisible = it.itemId in menuOptionsType.visibleMenuItems }

            popupMenu.setForceShowIcon(menuOptionsType.showItemsIcons)
            // Clicking the anchor shows the popup, and the popup item the user picks, not the
            // anchor's menu item, is passed to onMenuItemSelected.
            popupMenu.setOnMenuItemClickListener(popupListener(onMenuItemSelected))
            setOnClickListener(showPopup(popupMenu))
        }
    }

    private fun popupListener(onMenuItemSelected: (item: MenuItem) -> Unit) = PopupMenu.OnMenuItemClickListener {
        // Returning true marks the popup click as handled.
        onMenuItemSelected(it)
        true
    }

    private fun showPopup(popupMenu: PopupMenu) = View.OnClickListener {
        popupMenu.show()
    }

    private fun singleItemClickListener(item: MenuItem, onMenuItemSelected: (item: MenuItem) -> Unit) =
        View.OnClickListener { onMenuItemSelected(item) }

    fun populateMenu(
        context: Context,
        parent: ViewGroup?,
        menu: Menu,
        appMenuType: AppMenuType,
        onMenuItemSelected: (item: MenuItem) -> Unit
    ): Menu{
        // Inflated without attaching to parent. Its root only collects the action views and is not
        // returned.
        val binding = MenuBinding.inflate(LayoutInflater.from(context), parent, false)
        menu.forEach { menuItem ->
            Timber.d("Menu item: ${menuItem.title}")
            // The view type follows menuOptionsType, while the click wiring below follows
            // appMenuType itself.
            val actionView: View = when (appMenuType.menuOptionsType) {
                AppMenuItemType.Text -> {
                    val textButton = ButtonRounded(context, defStyleRes = R.style.Widget_AppCompat_Toolbar)
                    textButton.text = menuItem.title
                    textButton.setTextAppearance(R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu)
                    textButton.setSupportAllCaps(true)
                    // Horizontal padding is spacing_ms on each side with no vertical padding.
                    // minWidth 0 lets short labels be narrower than the button's default minimum.
                    textButton.setPadding(
                        context.resources.getDimensionPixelSize(R.dimen.spacing_ms),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.spacing_ms),
                        0
                    )
                    textButton.minWidth = 0
                    textButton
                }

                AppMenuItemType.Icon -> {
                    val iconButton = FocusImageButton(context, null, R.style.Widget_AppCompat_Toolbar)
                    iconButton.setImageDrawable(menuItem.icon)
                    iconButton
                }
            }

            actionView.apply {
                this.layoutParams = ViewGroup.LayoutParams(
                    if (appMenuType.menuOptionsType is AppMenuItemType.Icon) {
                        context.resources.getDimensionPixelSize(R.dimen.spacing_xxxxl)
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    },
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                setBackgroundResource(R.drawable.transparent_rounded_ripple)
                // Description, enabled state and visibility are copied from the menu item as it is
                // during this call.
                contentDescription = menuItem.contentDescription
                isEnabled = menuItem.isEnabled
                isVisible = menuItem.isVisible
                minimumWidth = 0
            }

            binding.root.addView(actionView)
            // Storing the view on the item lets the listener below and setupMultiChoice reach it
            // through menuItem.actionView.
            menuItem.actionView = actionView

            // Each Single item reports itself. MultiChoice items get no listener here, so only the
            // first one, wired after the loop, responds to clicks.
            when (appMenuType) {
                is AppMenuType.Single -> {
                    menuItem.actionView?.setOnClickListener(singleItemClickListener(menuItem, onMenuItemSelected))
                }
                is AppMenuType.MultiChoice -> { }
            }
        }

        // A multi-choice menu opens its options in a popup anchored to the first item's action view
        if (appMenuType is AppMenuType.MultiChoice) {
            // An empty menu skips popup setup.
            menu.children.firstOrNull()?.let { item ->
                setupMultiChoice(
                    context = context,
                    item = item,
                    menuOptionsType = appMenuType,
                    onMenuItemSelected = onMenuItemSelected
                )
            }
        }

        // The returned Menu is the same instance passed in, now with action views set on its
        // items.
        return menu
    }
}
