/*
 * Inflates the product cart menu and treats every item selection as handled.
 */
package talnolor

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import de.tickeos.mobile.android.R

class ProductCartMenuProvider2 : MenuCallbacks {
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.eos_ms_product_cart, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the item as consumed without any action.
        return true
    }
}
