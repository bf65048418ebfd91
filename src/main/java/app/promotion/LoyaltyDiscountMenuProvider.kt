/*
 * Inflates the loyalty discount add menu and runs the goToLoyaltyDiscount callback when its add
 * item is chosen.
 */
package app.promotion

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.zalririx.promotion.R

class LoyaltyDiscountMenuProvider(private val goToLoyaltyDiscount: () -> Unit) : MenuProvider {

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        // After the callback runs, true marks the item as handled; any other item returns false,
        // leaving it to other handlers.
        R.id.menu_add -> goToLoyaltyDiscount().let { true }
        else -> false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.loyalty_discount_add_menu, menu)
    }
}
