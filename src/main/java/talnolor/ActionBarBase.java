package talnolor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

/**
 * Base class for an action bar. Optional features do nothing by default.
 */
public abstract class ActionBarBase {

    /**
     * Callback interface for action bar events.
     */
    public interface Callback {

        void onClose();

    }

    /**
     * Per-child layout information associated with ActionBar.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * Gravity used to align the child within the action bar.
         */
        public int actionBarGravity = Gravity.NO_GRAVITY;

        /**
         * Gravity from the XML attributes is not read, so it stays NO_GRAVITY.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(LayoutParams o) {
            super(o);
            // Gravity is reset first and then copied from the source.
            actionBarGravity = Gravity.NO_GRAVITY;

            actionBarGravity = o.actionBarGravity;
        }

        public LayoutParams(ViewGroup.LayoutParams other) {
            // A generic ViewGroup.LayoutParams has no gravity, so NO_GRAVITY is kept.
            super(other);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            // Children created from a plain size are vertically centred and aligned to the start
            // edge by default.
            actionBarGravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

    }

    /**
     * Start an action mode. Not supported here, so always returns null.
     *
     * @param callback Callback that will manage lifecycle events for this action mode
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Callers must handle null because action modes are not started here.
        return null;
    }

    /**
     * This always reports the bar as hidden; subclasses that can show it must override this.
     */
    public boolean isShowing() {
        return false;
    }

    public abstract void setCollapsible(boolean collapsible);

    /**
     * Show and hide do nothing by default.
     */
    public void hide() {
    }

    public void show() {
    }

    public void setHomeButtonEnabled(boolean enabled) {
    }

    public abstract View getCustomView();

    public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) {
    }

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    /**
     * Return the current options.
     *
     * @return Current options mask
     */
    public abstract int getDisplayOptions();

    /**
     * Set the ActionBar's background.
     *
     * @param d new background
     */
    public abstract void setBackgroundDrawable(ColorDrawable d);

    /**
     * This default has no action views, so it always returns false.
     */
    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void refreshMenu();

    /**
     * Add a view to the action bar.
     *
     * @param child  View to add
     * @param layout LayoutParams for the view
     */
    public abstract void addView(View child, LayoutParams layout);

    /**
     * Collapse the action view, if there is one and it is currently expanded.
     *
     * @return true if the action view was collapsed, false otherwise
     */
    public boolean collapseActionView() {
        return false;
    }

    /**
     * @return Context for applying attributes and resources used in the action bar.
     */
    public Context getThemedContext() {
        // A null context means callers must fall back to their own context.
        return null;
    }

    public abstract void dismissPopupMenus();

    /**
     * Change the elevation of the ActionBar. Only a zero elevation is supported here.
     *
     * @param elevation Elevation value in pixels
     */
    public void setElevation(float elevation) {
        // Zero is accepted as a no-op so that default styling does not throw.
        if (elevation != 0) {
            throw new UnsupportedOperationException("Setting a non-zero elevation is " +
                    "not supported in this action bar configuration.");
        }
    }

    /**
     * Set the Title
     *
     * @param title new Title
     */
    public abstract void setTitle(String title);

    public void setNavigationMode(int mode) {
    }

    /**
     * By default there is no icon.
     */
    public boolean hasIcon() {
        return false;
    }

    public void setDisplayOptions(int displayOptions) {
    }

    public void setDisplayShowHomeEnabled(boolean showLogo) {
    }

    public abstract void setDisplayShowTitleEnabled(boolean showTitle);

    public abstract void invalidateOptionsMenu();

    public void setHomeAsUpIndicator(Drawable indicator) {
    }

    public void setSubtitle(CharSequence subtitle) {
    }

    public abstract void setWindowTitle(CharSequence window);

    public void setShowHideAnimationEnabled(boolean enabled) {
    }

    /**
     * Returning false passes the key events on to other handlers.
     */
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return false;
    }

    public abstract void openOptionsMenu();

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

}
