/*
 * Menu callback that removes the info item when the menu is created and reports every selected
 * item as handled by returning true.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.tickeos.mobile.android.R;

public final class MainMenuCallback implements MenuCallbacks {
    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        menu.removeItem(R.id.tickeos_main_menu_info);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return true;
    }
}
