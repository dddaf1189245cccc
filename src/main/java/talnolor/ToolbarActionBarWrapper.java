/*
 * Action bar backed by a Toolbar through a ToolbarWidgetWrapper. Title, visibility, display
 * options, custom view and home-as-up calls are forwarded to the wrapper or its toolbar. Menu work
 * goes through the window callback. getOrCreateMenu installs the presenter and builder callbacks
 * once, and invalidateOptionsMenu posts menuRefresher to rebuild the menu through the callback's
 * create and prepare steps. The inner callbacks report menu open and close back to the window
 * callback, and onDestroy cancels any queued refresh.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBarWrapper extends ActionBarBase {
    public final ToolbarWidgetWrapper toolbarDecor;
    public final Window.Callback windowCallback;
    public boolean menuPrepared;
    /**
     * Set once getOrCreateMenu has installed the menu callbacks, so they are installed at most
     * once per instance.
     */
    public boolean menuCallbacksSet;
    public final MenuCallbackHolder menuCallbacks;
    /**
     * Last visibility reported to listeners, compared against each new value before notifying.
     */
    public boolean menuVisible;
    public final ArrayList<ActionBarBase.OnMenuVisibilityListener> menuVisibilityListeners = new ArrayList<>();

    /**
     * Never consumes item selections. On a menu mode change it reports a panel close when the
     * overflow is showing. Otherwise it asks the window callback to prepare the panel and opens it
     * only if preparation returns true.
     */
    public final class MenuBuilderCallback implements MenuBuilder.Callback {
        @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
        public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
            return false;
        }

        @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
        public final void onMenuModeChange(MenuBuilder menuBuilder) {
            boolean overflowShowing;
            ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
            ActionMenuView actionMenuView = toolbarActionBarWrapper.toolbarDecor.a.mMenuView;
            ActionMenuPresenter presenter;
            if (actionMenuView != null && (presenter = actionMenuView.t) != null && presenter.m()) {
                overflowShowing = true;
            } else {
                overflowShowing = false;
            }
            Window.Callback callback = toolbarActionBarWrapper.windowCallback;
            if (overflowShowing) {
                callback.onPanelClosed(108, menuBuilder);
            } else {
                if (callback.onPreparePanel(0, null, menuBuilder)) {
                    callback.onMenuOpened(108, menuBuilder);
                    return;
                }
                return;
            }
        }
    }

    public final class MenuCallbackHolder {
    }

    /**
     * Reports a submenu opening to the window callback as a menu open and claims it as handled.
     */
    public final class MenuPresenterCallback implements MenuPresenter.Callback {
        public boolean dispatching;

        @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
        public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
            ToolbarActionBarWrapper.this.windowCallback.onMenuOpened(108, menuBuilder);
            return true;
        }

        @Override // androidx.appcompat.view.menu.MenuPresenter.Callback
        public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
            // The dispatching flag ignores any nested call while a close is being dispatched, so
            // one close reaches the window callback once.
            if (this.dispatching) {
                return;
            }
            this.dispatching = true;
            ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
            toolbarActionBarWrapper.toolbarDecor.m();
            toolbarActionBarWrapper.windowCallback.onPanelClosed(108, menuBuilder);
            this.dispatching = false;
        }
    }

    /**
     * Clears the menu and refills it through onCreatePanelMenu. The result is kept only if both
     * creation and onPreparePanel return true; otherwise the menu is cleared again.
     */
    public final Runnable menuRefresher = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            ToolbarActionBarWrapper toolbarActionBarWrapper = ToolbarActionBarWrapper.this;
            Window.Callback callback = toolbarActionBarWrapper.windowCallback;
            MenuBuilder menu = toolbarActionBarWrapper.getOrCreateMenu();
            if (menu != null) {
                menu.y();
            }
            try {
                menu.clear();
                if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            } finally {
                // The closing call sits in finally so it pairs with the opening call even if a
                // callback throws.
                if (menu != null) {
                    menu.x();
                }
            }
        }
    };

    public ToolbarActionBarWrapper(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        Toolbar.OnMenuItemClickListener listener = new Toolbar.OnMenuItemClickListener() {
            @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return false;
            }
        };
        // getClass on toolbar and callback makes a null argument fail with NullPointerException
        // during construction.
        toolbar.getClass();
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        this.toolbarDecor = wrapper;
        callback.getClass();
        this.windowCallback = callback;
        wrapper.k = callback;
        // The installed listener consumes no item clicks.
        toolbar.setOnMenuItemClickListener(listener);
        wrapper.setWindowTitle(charSequence);
        this.menuCallbacks = new MenuCallbackHolder();
    }

    @Override // talnolor.ActionBarBase
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override // talnolor.ActionBarBase
    public final void setSubtitle(String str) {
        this.toolbarDecor.h(str);
    }

    @Override // talnolor.ActionBarBase
    public final void setTitle(CharSequence charSequence) {
        this.toolbarDecor.setTitle(charSequence);
    }

    @Override // talnolor.ActionBarBase
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarDecor.setWindowTitle(charSequence);
    }

    @Override // talnolor.ActionBarBase
    public final void show() {
        this.toolbarDecor.setVisibility(0);
    }

    @Override // talnolor.ActionBarBase
    public final boolean closeOptionsMenu() {
        return this.toolbarDecor.b();
    }

    @Override // talnolor.ActionBarBase
    public final boolean collapseActionView() {
        // Returns false without acting when the toolbar has no expanded-action-view presenter or
        // its b field is null. Otherwise it collapses and reports true.
        Toolbar.ExpandedActionViewMenuPresenter presenter = this.toolbarDecor.a.M;
        if (presenter == null || presenter.b == null) {
            return false;
        }
        this.toolbarDecor.collapseActionView();
        return true;
    }

    @Override // talnolor.ActionBarBase
    public final void dispatchMenuVisibilityChanged(boolean visible) {
        // Unchanged visibility notifies nobody, so repeated calls with the same value reach
        // listeners once.
        if (visible == this.menuVisible) {
            return;
        }
        this.menuVisible = visible;
        ArrayList<ActionBarBase.OnMenuVisibilityListener> arrayList = this.menuVisibilityListeners;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            arrayList.get(i).onMenuVisibilityChanged();
        }
    }

    @Override // talnolor.ActionBarBase
    public final View getCustomView() {
        return this.toolbarDecor.c;
    }

    @Override // talnolor.ActionBarBase
    public final int getDisplayOptions() {
        return this.toolbarDecor.b;
    }

    @Override // talnolor.ActionBarBase
    public final Context getThemedContext() {
        return this.toolbarDecor.a.getContext();
    }

    @Override // talnolor.ActionBarBase
    public final void hide() {
        this.toolbarDecor.setVisibility(8);
    }

    @Override // talnolor.ActionBarBase
    public final boolean invalidateOptionsMenu() {
        ToolbarWidgetWrapper wrapper = this.toolbarDecor;
        Toolbar toolbar = wrapper.a;
        Runnable runnable = this.menuRefresher;
        // Removing the pending refresh before posting means several invalidations before the next
        // animation frame collapse into one rebuild. The method always returns true.
        toolbar.removeCallbacks(runnable);
        WeakHashMap<View, ViewPropertyAnimation> viewAnimations = String5.viewAnimations;
        wrapper.a.postOnAnimation(runnable);
        return true;
    }

    @Override // talnolor.ActionBarBase
    public final void onConfigurationChanged() {
    }

    @Override // talnolor.ActionBarBase
    public final void onDestroy() {
        // Cancels a refresh still queued by invalidateOptionsMenu so it cannot run after
        // destruction.
        this.toolbarDecor.a.removeCallbacks(this.menuRefresher);
    }

    @Override // talnolor.ActionBarBase
    public final boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        boolean z;
        // Going through getOrCreateMenu also installs the callbacks if they are missing. QWERTY
        // mode is on unless the device reports keyboard type 1, and the shortcut is then looked up
        // with flags 0.
        Menu orCreateMenu = getOrCreateMenu();
        if (orCreateMenu != null) {
            if (KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() != 1) {
                z = true;
            } else {
                z = false;
            }
            orCreateMenu.setQwertyMode(z);
            return orCreateMenu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override // talnolor.ActionBarBase
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Opens the options menu only for action value 1, but every menu key event is reported as
        // consumed.
        if (keyEvent.getAction() == 1) {
            openOptionsMenu();
        }
        return true;
    }

    @Override // talnolor.ActionBarBase
    public final boolean openOptionsMenu() {
        return this.toolbarDecor.a.z();
    }

    @Override // talnolor.ActionBarBase
    public final void setBackgroundDrawable(ColorDrawable colorDrawable) {
        this.toolbarDecor.a.setBackground(colorDrawable);
    }

    @Override // talnolor.ActionBarBase
    public final void setCustomView(View view, ActionBarBase.LayoutParams layoutParams) {
        // Layout params are applied only to a non-null view; a null view is still passed on to the
        // wrapper.
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        this.toolbarDecor.s(view);
    }

    @Override // talnolor.ActionBarBase
    public final void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {
    }

    @Override // talnolor.ActionBarBase
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        // Each setter owns one display-option bit: enabling sets it and disabling clears it,
        // leaving other bits alone. enableShowHome and enableUseLogo can only set their bits.
        updateDisplayOptions(enabled ? 4 : 0, 4);
    }

    @Override // talnolor.ActionBarBase
    public final void setDisplayShowCustomEnabled(boolean enabled) {
        updateDisplayOptions(enabled ? 16 : 0, 16);
    }

    @Override // talnolor.ActionBarBase
    public final void enableShowHome() {
        updateDisplayOptions(2, 2);
    }

    @Override // talnolor.ActionBarBase
    public final void setDisplayShowTitleEnabled(boolean enabled) {
        updateDisplayOptions(enabled ? 8 : 0, 8);
    }

    @Override // talnolor.ActionBarBase
    public final void enableUseLogo() {
        updateDisplayOptions(1, 1);
    }

    @Override // talnolor.ActionBarBase
    public final void setElevation(float elevation) {
        Toolbar toolbar = this.toolbarDecor.a;
        WeakHashMap<View, ViewPropertyAnimation> viewAnimations = String5.viewAnimations;
        String5.WeakViewAnimator.setElevation(toolbar, elevation);
    }

    @Override // talnolor.ActionBarBase
    public final void setHomeActionContentDescription(int i) {
        this.toolbarDecor.j(i);
    }

    @Override // talnolor.ActionBarBase
    public final void setHomeAsUpIndicator(int i) {
        this.toolbarDecor.q(i);
    }

    @Override // talnolor.ActionBarBase
    public final void setHomeAsUpIndicatorDrawable(Drawable drawable) {
        this.toolbarDecor.u(drawable);
    }

    @Override // talnolor.ActionBarBase
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    /**
     * Installs the presenter and builder callbacks on the toolbar the first time only, then
     * returns the MenuBuilder the toolbar gives back on every call.
     */
    public final MenuBuilder getOrCreateMenu() {
        boolean callbacksSet = this.menuCallbacksSet;
        ToolbarWidgetWrapper wrapper = this.toolbarDecor;
        if (!callbacksSet) {
            MenuPresenterCallback menuPresenterCallback = new MenuPresenterCallback();
            MenuBuilderCallback menuBuilderCallback = new MenuBuilderCallback();
            wrapper.a.setMenuCallbacks(menuPresenterCallback, menuBuilderCallback);
            this.menuCallbacksSet = true;
        }
        return wrapper.a.p();
    }

    /**
     * Replaces only the bits under mask i2 with those of i and keeps the rest. With current
     * options 13, i=0 and i2=4 give 0 | (~4 & 13) = 9. Then i=16 and i2=16 give 16 | 9 = 25.
     */
    public final void updateDisplayOptions(int i, int i2) {
        ToolbarWidgetWrapper wrapper = this.toolbarDecor;
        wrapper.g((i & i2) | (~i2 & wrapper.b));
    }
}
