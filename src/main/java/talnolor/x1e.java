/*
 * Generic ac0 subclass for React Native view managers that only passes the BaseViewManager to its
 * superclass.
 */
package talnolor;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

public final class x1e<T extends View, U extends BaseViewManager<T, ? extends o79>> extends ac0<T, U> {
    public x1e(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }
}
