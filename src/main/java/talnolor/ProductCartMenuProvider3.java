/*
 * Menu provider that inflates the product cart menu and returns true for every selected item
 * without acting on it.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import de.tickeos.mobile.android.R;

public final class ProductCartMenuProvider3 implements MenuProvider {
    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return true;
    }
}
