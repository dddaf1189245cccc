/*
 * Forwards a click on any view to the handler as a selection of the menu item captured at
 * construction; the clicked view itself is ignored.
 */
package talnolor;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuItemHandler menu;
    public final MenuItem menuItem;

    public MenuItemClickListener(MenuItemHandler menu, MenuItem menuItem) {
        this.menu = menu;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.menu.onMenuItemSelected(this.menuItem);
    }
}
