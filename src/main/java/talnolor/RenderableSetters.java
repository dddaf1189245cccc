/*
 * Setter contract for SVG-like shape and paint properties on a view type. It has one method per
 * property, such as fill, stroke, markers, clipping, masks and the transform matrix. Each method
 * takes the target view and the raw value from the React Native bridge.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface RenderableSetters<T extends View> {
    void setClipPath(T view, String str);

    void setClipRule(T view, int clipRule);

    void setColor(T view, Integer color);

    /**
     * Dynamic values can hold a number or a string, so geometry and paint props accept either
     * form.
     */
    void setCx(T view, Dynamic dynamic);

    void setCy(T view, Dynamic dynamic);

    void setDisplay(T view, String str);

    void setFill(T view, Dynamic dynamic);

    void setFillOpacity(T view, float fillOpacity);

    void setFillRule(T view, int fillRule);

    void setFilter(T view, String str);

    void setMarkerEnd(T view, String markerEnd);

    void setMarkerMid(T view, String markerMid);

    void setMarkerStart(T view, String markerStart);

    void setMask(T view, String str);

    void setMatrix(T view, ReadableArray matrix);

    void setName(T t, String str);

    void setPointerEvents(T view, String str);

    void setPropList(T view, ReadableArray propList);

    void setResponsible(T t, boolean z);

    void setRx(T view, Dynamic dynamic);

    void setRy(T view, Dynamic dynamic);

    void setStroke(T view, Dynamic dynamic);

    void setStrokeDasharray(T view, Dynamic dynamic);

    void setStrokeDashoffset(T view, float strokeDashoffset);

    /**
     * Caps, joins, fill rules, clip rules and vector effects arrive as int codes rather than
     * names.
     */
    void setStrokeLinecap(T view, int strokeLinecap);

    void setStrokeLinejoin(T view, int strokeLinejoin);

    void setStrokeMiterlimit(T view, float strokeMiterlimit);

    void setStrokeOpacity(T view, float strokeOpacity);

    /**
     * Stroke width is Dynamic like the other lengths, while opacity, dash offset and miter limit
     * are plain floats.
     */
    void setStrokeWidth(T view, Dynamic dynamic);

    void setVectorEffect(T view, int vectorEffect);
}
