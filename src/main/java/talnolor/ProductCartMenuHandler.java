/*
 * Menu callbacks that inflate the product cart menu resource when the menu is created and report
 * every item selection as handled by returning true, without further action.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.tickeos.mobile.android.R;

public final class ProductCartMenuHandler implements MenuCallbacks {
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return true;
    }
}
