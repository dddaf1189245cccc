/*
 * Menu callbacks that inflate the product cart menu into the given menu and report every selected
 * item as handled by returning true, with no further action.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.tickeos.mobile.android.R;

public final class ProductCartMenuProvider implements MenuCallbacks {
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return true;
    }
}
