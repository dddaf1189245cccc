/*
 * Routes React Native prop updates for a flood filter view to the matching setter of the view
 * manager, which must implement FeFloodManagerInterface. Color and dimension props are wrapped as
 * Dynamic values, floodOpacity and result are unboxed, and any other prop name goes to the
 * superclass handler.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.uimanager.BaseViewManager;

public final class FeFloodPropertySetter<T extends View, U extends BaseViewManager<T, ? extends ViewBase> & FeFloodManagerInterface<T>> extends ViewManagerPropertyDelegate<T, U> {
    @Override
    public final void setProperty(T view, String propName, Object value) {
        float opacity;
        // A null prop name throws NullPointerException here, before the switch is reached.
        propName.getClass();
        U manager = this.viewManager;
        switch (propName) {
            // floodColor, height, x, y and width arrive untyped, so each is wrapped in
            // DynamicFromObject and the manager decides how to read it.
            case "floodColor":
                ((FeFloodManagerInterface) manager).setFloodColor(view, new DynamicFromObject(value));
                return;
            case "height":
                ((FeFloodManagerInterface) manager).setHeight(view, new DynamicFromObject(value));
                return;
            case "floodOpacity":
                FeFloodManagerInterface opacityManager = (FeFloodManagerInterface) manager;
                // A missing opacity becomes fully opaque 1.0; a value that is present must be a
                // Double, which is narrowed to float, and any other type throws
                // ClassCastException.
                if (value == null) {
                    opacity = 1.0f;
                } else {
                    opacity = ((Double) value).floatValue();
                }
                opacityManager.setFloodOpacity(view, opacity);
                return;
            case "result":
                FeFloodManagerInterface resultManager = (FeFloodManagerInterface) manager;
                String result = null;
                // result must be a String when present; a null value is passed on as null.
                if (value != null) {
                    result = (String) value;
                }
                resultManager.setResult(view, result);
                return;
            case "x":
                ((FeFloodManagerInterface) manager).setX(view, new DynamicFromObject(value));
                return;
            case "y":
                ((FeFloodManagerInterface) manager).setY(view, new DynamicFromObject(value));
                return;
            case "width":
                ((FeFloodManagerInterface) manager).setWidth(view, new DynamicFromObject(value));
                return;
            default:
                // Prop names not listed above are passed unchanged to the superclass handler.
                super.setProperty(view, propName, value);
                return;
        }
    }

    public FeFloodPropertySetter(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }
}
