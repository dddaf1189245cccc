/*
 * Handles the name property for a React Native view manager and passes every other property to the
 * base delegate.
 */
package talnolor;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

public final class ViewPropertyDelegate<T extends View, U extends BaseViewManager<T, ? extends ViewBase> & NamedViewManager<T>> extends ViewManagerDelegateBase<T, U> {
    public ViewPropertyDelegate(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }

    @Override
    public final void setProperty(T view, String propName, Object value) {
        // Calling getClass throws NullPointerException early when propName is null.
        propName.getClass();
        if (!propName.equals("name")) {
            super.setProperty(view, propName, value);
            return;
        }
        // A null value is passed to setName as an empty string. A non-String value throws
        // ClassCastException.
        String str = "";
        if (value != null) {
            str = (String) value;
        }
        ((NamedViewManager) this.viewManager).setName(view, str);
    }
}
