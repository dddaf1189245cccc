/*
 * Maps compat menu items and submenus to platform wrappers, creating one wrapper per compat object
 * and reusing it afterwards. Each cache is created lazily on first use. Items and submenus that
 * are not compat types are returned unchanged, without touching the caches.
 */
package talnolor;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
    /**
     * Stays null until the first compat item is wrapped, so any code that reads this field
     * directly must allow for null.
     */
    public CompactMap<CompatMenuItem, MenuItem> menuItemCache;
    public CompactMap<CompatSubMenu, SubMenu> subMenuCache;
    public final Context context;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem compatMenuItem = (CompatMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new CompactMap<>();
            }
            // Looking up the cache before creating a wrapper means repeated calls with the same
            // compat item return the same wrapper instance.
            MenuItem wrappedItem = this.menuItemCache.get(compatMenuItem);
            if (wrappedItem == null) {
                wrappedItem = new MenuItemWrapper(this.context, compatMenuItem);
                this.menuItemCache.put(compatMenuItem, wrappedItem);
            }
            return wrappedItem;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof CompatSubMenu) {
            CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
            if (this.subMenuCache == null) {
                this.subMenuCache = new CompactMap<>();
            }
            SubMenu wrappedMenu = this.subMenuCache.get(compatSubMenu);
            if (wrappedMenu == null) {
                wrappedMenu = new SubMenuWrapper(this.context, compatSubMenu);
                this.subMenuCache.put(compatSubMenu, wrappedMenu);
            }
            return wrappedMenu;
        }
        return subMenu;
    }
}
