/*
 * Adapts a support submenu to the platform SubMenu interface by forwarding each header, icon and
 * item call to the wrapped object. The setters return this wrapper, not the wrapped submenu, so
 * chained calls stay on the platform interface.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends BaseMenuWrapper implements SubMenu {

    /**
     * The same object given to the base class, kept with its support type for direct calls.
     */
    public final SupportSubMenu wrapped;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
        this.wrapped = subMenu;
    }

    @Override
    public final void clearHeader() {
        this.wrapped.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The item goes through the base class's menu item wrapping, so callers get a platform
        // MenuItem.
        return getMenuItemWrapper(this.wrapped.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int resId) {
        this.wrapped.setHeaderIcon(resId);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int i) {
        this.wrapped.setHeaderTitle(i);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.wrapped.setHeaderView(view);
        return this;
    }

    @Override
    public final SubMenu setIcon(int i) {
        this.wrapped.setIcon(i);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable drawable) {
        this.wrapped.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence charSequence) {
        this.wrapped.setHeaderTitle(charSequence);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable drawable) {
        this.wrapped.setIcon(drawable);
        return this;
    }
}
