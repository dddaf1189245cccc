/*
 * Setter contract for SVG rendering properties on an Android view type T, with one method per
 * property. Values come as React Native bridge types: Dynamic for properties that may arrive in
 * several forms and ReadableArray for matrices and property lists. Primitives or strings carry the
 * rest.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetter2<T extends View> {
    void setClipPath(T node, String str);
    /**
     * The clip rule arrives as an int code, as do the fill rule, stroke linecap, stroke linejoin
     * and vector effect.
     */
    void setClipRule(T node, int i);

    void setDisplay(T node, String str);
    void setName(T node, String str);
    void setPointerEvents(T node, String str);
    void setResponsible(T node, boolean z);

    void setFilter(T t, String str);

    void setMarkerEnd(T t, String str);

    void setMarkerMid(T t, String str);

    void setMarkerStart(T t, String str);

    void setMask(T t, String str);

    void setAlignmentBaseline(T t, String str);

    void setColor(T t, Integer num);

    /**
     * Fill, stroke, dash array and stroke width take Dynamic, so one setter can accept differently
     * typed values.
     */
    void setFill(T t, Dynamic dynamic);

    /**
     * Opacities, the dash offset and the miter limit take plain floats.
     */
    void setFillOpacity(T t, float f);

    void setFillRule(T t, int i);

    void setStroke(T t, Dynamic dynamic);

    void setStrokeDasharray(T t, Dynamic dynamic);

    void setStrokeDashoffset(T t, float f);

    void setStrokeLinecap(T t, int i);

    void setStrokeLinejoin(T t, int i);

    void setStrokeMiterlimit(T t, float f);

    void setStrokeOpacity(T t, float f);

    void setStrokeWidth(T t, Dynamic dynamic);
    void setVectorEffect(T node, int i);

    /**
     * All text and position setters down to setY take Dynamic, except lengthAdjust, which takes a
     * string.
     */
    void setDx(T t, Dynamic dynamic);

    void setDy(T t, Dynamic dynamic);

    void setFont(T t, Dynamic dynamic);

    void setFontSize(T t, Dynamic dynamic);

    void setFontWeight(T t, Dynamic dynamic);

    void setInlineSize(T t, Dynamic dynamic);

    void setLengthAdjust(T t, String str);

    void setRotate(T t, Dynamic dynamic);

    void setTextLength(T t, Dynamic dynamic);

    void setX(T t, Dynamic dynamic);

    void setY(T t, Dynamic dynamic);

    void setMatrix(T t, ReadableArray readableArray);

    void setPropList(T t, ReadableArray readableArray);

    void setVerticalAlign(T t, Dynamic dynamic);

    void setBaselineShift(T t, Dynamic dynamic);
}
