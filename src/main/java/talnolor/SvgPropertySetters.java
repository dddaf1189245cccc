/*
 * Declares the setters a view manager implements for SVG shape properties. Each takes the target
 * view and one value, typed by its form: strings for references and names such as clip path, mask,
 * filter and markers, ints for clip rule, fill rule, line cap, line join and vector effect, floats
 * for opacities, dash offset and miter limit, Dynamic for values that can arrive in several forms
 * such as fill, stroke and font size, and ReadableArray for the matrix and prop list.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetters<T extends View> {
    void setClipPath(T t, String str);

    void setClipRule(T t, int i);

    void setColor(T t, Integer num);

    void setDisplay(T t, String str);

    void setFill(T t, Dynamic dynamic);

    void setFillOpacity(T t, float f);

    void setFillRule(T t, int i);

    void setFilter(T t, String str);

    void setFont(T t, Dynamic dynamic);

    void setFontSize(T t, Dynamic dynamic);

    void setFontWeight(T t, Dynamic dynamic);

    void setMarkerEnd(T t, String str);

    void setMarkerMid(T t, String str);

    void setMarkerStart(T t, String str);

    void setMask(T t, String str);

    void setMatrix(T t, ReadableArray readableArray);

    void setName(T t, String str);

    void setPointerEvents(T t, String str);

    void setPropList(T t, ReadableArray readableArray);

    void setResponsible(T t, boolean z);

    void setStroke(T t, Dynamic dynamic);

    void setStrokeDasharray(T t, Dynamic dynamic);

    void setStrokeDashoffset(T t, float f);

    void setStrokeLinecap(T t, int i);

    void setStrokeLinejoin(T t, int i);

    void setStrokeMiterlimit(T t, float f);

    void setStrokeOpacity(T t, float f);

    void setStrokeWidth(T t, Dynamic dynamic);

    void setVectorEffect(T t, int i);
}
