/*
 * Routes a property set by name to the matching typed setter of the view manager, converting the
 * raw value first. Strings pass through and null stays null; numbers arrive as Double and are
 * narrowed to float or int; booleans are unboxed; arrays are cast to ReadableArray. stroke, fill,
 * strokeWidth and strokeDasharray are wrapped in DynamicFromObject, and color goes through
 * ColorPropConverter with the view's context. Names not listed fall through to the base setter.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

public final class SvgPropertySetter4<T extends View, U extends BaseViewManager<T, ? extends ViewBase> & SvgViewPropertySetters<T>> extends BaseSvgPropertySetter<T, U> {
    public SvgPropertySetter4(BaseViewManager baseViewManager) {
        super(baseViewManager);
    }

    @Override
    public final void setProperty(T t, String str, Object obj) {
        // Null default for string properties, so a missing filter, marker, mask, clip path, name,
        // display or path clears the setting with null.
        String str2 = null;
        U u = this.viewManager;
        switch (str) {
            case "filter":
                u.setFilter(t, obj != null ? (String) obj : str2);
                return;
            case "opacity":
                // A null opacity resets to 1.0, fully opaque, and strokeOpacity and fillOpacity do
                // the same. Example: obj null gives 1.0f, while obj 0.5 (a Double) gives 0.5f. A
                // non-Double number would throw ClassCastException.
                u.setOpacity(t, obj != null ? ((Double) obj).floatValue() : 1.0f);
                return;
            case "matrix":
                // matrix and propList are cast with no null check, so a null value reaches the
                // setter as null.
                u.setMatrix(t, (ReadableArray) obj);
                return;
            case "propList":
                u.setPropList(t, (ReadableArray) obj);
                return;
            case "markerEnd":
                u.setMarkerEnd(t, obj != null ? (String) obj : str2);
                return;
            case "markerMid":
                u.setMarkerMid(t, obj != null ? (String) obj : str2);
                return;
            case "stroke":
                // DynamicFromObject wraps the value even when it is null, leaving the manager to
                // inspect its type.
                u.setStroke(t, new DynamicFromObject(obj));
                return;
            case "fillRule":
                // A null fillRule defaults to 1. clipRule, vectorEffect, strokeLinecap and
                // strokeLinejoin default to 0, and strokeDashoffset and strokeMiterlimit to 0.0.
                u.setFillRule(t, obj != null ? ((Double) obj).intValue() : 1);
                return;
            case "strokeOpacity":
                u.setStrokeOpacity(t, obj != null ? ((Double) obj).floatValue() : 1.0f);
                return;
            case "pointerEvents":
                u.setPointerEvents(t, obj != null ? (String) obj : str2);
                return;
            case "fillOpacity":
                u.setFillOpacity(t, obj != null ? ((Double) obj).floatValue() : 1.0f);
                return;
            case "strokeDashoffset":
                u.setStrokeDashoffset(t, obj != null ? ((Double) obj).floatValue() : 0.0f);
                return;
            case "d":
                u.setD(t, obj != null ? (String) obj : str2);
                return;
            case "fill":
                u.setFill(t, new DynamicFromObject(obj));
                return;
            case "mask":
                u.setMask(t, obj != null ? (String) obj : str2);
                return;
            case "name":
                u.setName(t, obj != null ? (String) obj : str2);
                return;
            case "strokeMiterlimit":
                u.setStrokeMiterlimit(t, obj != null ? ((Double) obj).floatValue() : 0.0f);
                return;
            case "color":
                // color has no default here; the raw value, null included, is handed to the
                // converter unchanged.
                u.setColor(t, ColorPropConverter.getColor(obj, t.getContext()));
                return;
            case "vectorEffect":
                u.setVectorEffect(t, obj != null ? ((Double) obj).intValue() : 0);
                return;
            case "markerStart":
                u.setMarkerStart(t, obj != null ? (String) obj : str2);
                return;
            case "strokeDasharray":
                u.setStrokeDasharray(t, new DynamicFromObject(obj));
                return;
            case "clipPath":
                u.setClipPath(t, obj != null ? (String) obj : str2);
                return;
            case "clipRule":
                u.setClipRule(t, obj != null ? ((Double) obj).intValue() : 0);
                return;
            case "strokeLinecap":
                u.setStrokeLinecap(t, obj != null ? ((Double) obj).intValue() : 0);
                return;
            case "display":
                u.setDisplay(t, obj != null ? (String) obj : str2);
                return;
            case "strokeLinejoin":
                u.setStrokeLinejoin(t, obj != null ? ((Double) obj).intValue() : 0);
                return;
            case "responsible":
                // A null responsible flag is treated as false.
                u.setResponsible(t, obj != null ? ((Boolean) obj).booleanValue() : false);
                return;
            case "strokeWidth":
                u.setStrokeWidth(t, new DynamicFromObject(obj));
                return;
            default:
                // Every name not handled above, unknown ones included, goes to the base setter.
                super.setProperty(t, str, obj);
                return;
        }
    }
}
