/*
 * Applies React Native prop updates for an SVG line view by calling the view manager's setter that
 * matches the prop name. Raw values are converted to the setter's type, and null values are
 * replaced by a per-prop default. Names with no case go to the superclass's setProperty.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

public final class SvgPropertySetter3<T extends View, U extends BaseViewManager<T, ? extends ViewBase> & SvgLineManagerInterface<T>> extends ViewManagerPropsDelegate<T, U> {
    public SvgPropertySetter3(BaseViewManager manager) {
        super(manager);
    }

    @Override
    public final void setProperty(T view, String str, Object obj) {
        // A null prop name throws NullPointerException here, before the switch.
        str.getClass();
        U manager = this.viewManager;
        switch (str) {
            // String props such as filter, pointerEvents, display, mask, clipPath, the marker
            // props and name pass null through unchanged.
            case "filter":
                manager.setFilter(view, obj != null ? (String) obj : null);
                break;
            case "opacity":
                // Numbers arrive as Double and are narrowed to float; a null opacity becomes 1.0f,
                // as do fillOpacity and strokeOpacity.
                manager.setOpacity(view, obj != null ? ((Double) obj).floatValue() : 1.0f);
                break;
            case "pointerEvents":
                manager.setPointerEvents(view, obj != null ? (String) obj : null);
                break;
            case "display":
                manager.setDisplay(view, obj != null ? (String) obj : null);
                break;
            case "matrix":
                // matrix and propList are cast to ReadableArray as given, so null reaches the
                // manager.
                manager.setMatrix(view, (ReadableArray) obj);
                break;
            case "mask":
                manager.setMask(view, obj != null ? (String) obj : null);
                break;
            case "clipPath":
                manager.setClipPath(view, obj != null ? (String) obj : null);
                break;
            case "clipRule":
                // intValue truncates, so 1.7 becomes 1; a null clipRule becomes 0.
                manager.setClipRule(view, obj != null ? ((Double) obj).intValue() : 0);
                break;
            case "responsible":
                // A null responsible value becomes false.
                manager.setResponsible(view, obj != null ? ((Boolean) obj).booleanValue() : false);
                break;
            case "x1":
                // x1, y1, x2 and y2 are wrapped unconverted in DynamicFromObject, which leaves
                // their conversion to the manager; fill, stroke, strokeWidth and strokeDasharray
                // are passed the same way.
                manager.setX1(view, new DynamicFromObject(obj));
                break;
            case "y1":
                manager.setY1(view, new DynamicFromObject(obj));
                break;
            case "x2":
                manager.setX2(view, new DynamicFromObject(obj));
                break;
            case "y2":
                manager.setY2(view, new DynamicFromObject(obj));
                break;
            case "fillOpacity":
                manager.setFillOpacity(view, obj != null ? ((Double) obj).floatValue() : 1.0f);
                break;
            case "fillRule":
                // A null fillRule becomes 1, unlike clipRule, which defaults to 0.
                manager.setFillRule(view, obj != null ? ((Double) obj).intValue() : 1);
                break;
            case "fill":
                manager.setFill(view, new DynamicFromObject(obj));
                break;
            case "stroke":
                manager.setStroke(view, new DynamicFromObject(obj));
                break;
            case "strokeOpacity":
                manager.setStrokeOpacity(view, obj != null ? ((Double) obj).floatValue() : 1.0f);
                break;
            case "strokeWidth":
                manager.setStrokeWidth(view, new DynamicFromObject(obj));
                break;
            case "strokeDasharray":
                manager.setStrokeDasharray(view, new DynamicFromObject(obj));
                break;
            case "strokeDashoffset":
                // A null strokeDashoffset or strokeMiterlimit becomes 0.0f.
                manager.setStrokeDashoffset(view, obj != null ? ((Double) obj).floatValue() : 0.0f);
                break;
            case "strokeLinecap":
                // A null strokeLinecap, strokeLinejoin or vectorEffect becomes 0.
                manager.setStrokeLinecap(view, obj != null ? ((Double) obj).intValue() : 0);
                break;
            case "strokeLinejoin":
                manager.setStrokeLinejoin(view, obj != null ? ((Double) obj).intValue() : 0);
                break;
            case "strokeMiterlimit":
                manager.setStrokeMiterlimit(view, obj != null ? ((Double) obj).floatValue() : 0.0f);
                break;
            case "propList":
                manager.setPropList(view, (ReadableArray) obj);
                break;
            case "vectorEffect":
                manager.setVectorEffect(view, obj != null ? ((Double) obj).intValue() : 0);
                break;
            case "markerStart":
                manager.setMarkerStart(view, obj != null ? (String) obj : null);
                break;
            case "markerMid":
                manager.setMarkerMid(view, obj != null ? (String) obj : null);
                break;
            case "markerEnd":
                manager.setMarkerEnd(view, obj != null ? (String) obj : null);
                break;
            case "color":
                // The color is resolved by ColorPropConverter using the view's context.
                manager.setColor(view, ColorPropConverter.getColor(obj, view.getContext()));
                break;
            case "name":
                manager.setName(view, obj != null ? (String) obj : null);
                break;
            default:
                super.setProperty(view, str, obj);
                break;
        }
    }
}
