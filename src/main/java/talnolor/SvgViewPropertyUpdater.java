package talnolor;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

/**
 * Sends React Native property updates for SVG views, by property name, to the matching setter on
 * the view manager. The raw bridge value is converted first. Known SVG properties go to
 * SvgRenderableProps setters, opacity goes to the BaseViewManager setter, and any other name is
 * passed to the superclass handler.
 */
public final class SvgViewPropertyUpdater<T extends View, U extends BaseViewManager<T, ? extends ViewBase> & SvgRenderableProps<T>> extends ViewManagerPropertyDelegate<T, U> {
    @Override
    public final void setProperty(T view, String propertyName, Object obj) {
        U viewManager = this.viewManager;
        // Each case casts the value to the type the bridge sends for it. A value of another type
        // throws ClassCastException.
        switch (propertyName) {
            case "display":
                ((SvgRenderableProps) viewManager).setDisplay(view, obj != null ? (String) obj : null);
                return;
            case "clipRule":
                ((SvgRenderableProps) viewManager).setClipRule(view, obj != null ? ((Double) obj).intValue() : 0);
                return;
            case "clipPath":
                ((SvgRenderableProps) viewManager).setClipPath(view, obj != null ? (String) obj : null);
                return;
            case "markerEnd":
                ((SvgRenderableProps) viewManager).setMarkerEnd(view, obj != null ? (String) obj : null);
                return;
            case "markerMid":
                ((SvgRenderableProps) viewManager).setMarkerMid(view, obj != null ? (String) obj : null);
                return;
            case "markerStart":
                ((SvgRenderableProps) viewManager).setMarkerStart(view, obj != null ? (String) obj : null);
                return;
            case "mask":
                ((SvgRenderableProps) viewManager).setMask(view, obj != null ? (String) obj : null);
                return;
            case "matrix":
                ((SvgRenderableProps) viewManager).setMatrix(view, (ReadableArray) obj);
                return;
            case "name":
                ((SvgRenderableProps) viewManager).setName(view, obj != null ? (String) obj : null);
                return;
            case "opacity":
                // A null opacity resets the view to fully opaque 1.0. A value of 0.5 is passed on
                // as 0.5f.
                viewManager.setOpacity(view, obj == null ? 1.0F : ((Double) obj).floatValue());
                return;
            case "pointerEvents":
                ((SvgRenderableProps) viewManager).setPointerEvents(view, obj != null ? (String) obj : null);
                return;
            case "responsible":
                ((SvgRenderableProps) viewManager).setResponsible(view, obj != null ? ((Boolean) obj).booleanValue() : false);
                return;
            default:
                // Names not listed above, such as general view properties, are left to the base
                // delegate.
                super.setProperty(view, propertyName, obj);
                return;
        }
    }

    public SvgViewPropertyUpdater(BaseViewManager manager) {
        super(manager);
    }
}
