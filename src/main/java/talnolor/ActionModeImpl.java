/*
 * Runs a contextual action mode on an ActionBarContextView. Menu events and lifecycle calls go to
 * the callback wrapper in callbackDelegate, while title, subtitle and custom view are written to
 * and read from the view. The mode ends once through finish, and invalidate asks the callback to
 * prepare the menu again.
 */
package talnolor;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements androidx.appcompat.view.menu.f.a {

    public Context context;
    public ActionBarContextView actionBarView;
    public CompatDelegate.ActionModeCallbackWrapper callbackDelegate;
    public androidx.appcompat.view.menu.f menu;
    public boolean finished;
    public WeakReference<View> customViewRef;

    /**
     * A selected menu item goes straight to the wrapped callback's onActionItemClicked with this
     * mode, and its answer is returned unchanged.
     */
    @Override
    public final boolean a(androidx.appcompat.view.menu.f menu, MenuItem item) {
        return callbackDelegate.wrapped.onActionItemClicked(this, item);
    }

    @Override
    public final void b(androidx.appcompat.view.menu.f menu) {
        // The callback prepares the menu again before n is called on the presenter read from the
        // context view; a null presenter is skipped.
        this.invalidate();
        androidx.appcompat.widget.a presenter = actionBarView.d;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override
    public final void finish() {
        // The flag lets finish run only once, so repeated calls do not reach onDestroyActionMode
        // again.
        if (!this.finished) {
            this.finished = true;
            callbackDelegate.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        if (this.customViewRef != null) {
            return this.customViewRef.get();
        }
        return null;
    }

    @Override
    public final androidx.appcompat.view.menu.f getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on every call from the context view's context.
        return new MenuInflater2(actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return actionBarView.j;
    }

    @Override
    public final CharSequence getTitle() {
        return actionBarView.i;
    }

    @Override
    public final void invalidate() {
        callbackDelegate.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return actionBarView.s;
    }

    @Override
    public final void setCustomView(View view) {
        actionBarView.setCustomView(view);
        // Only a weak reference is kept, so getCustomView returns null when no view was set or the
        // view has been collected.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        actionBarView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        this.titleOptionalHint = z;
        actionBarView.setTitleOptional(z);
    }
}
