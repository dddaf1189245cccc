/*
 * Setter contract for the common SVG props of a React Native view. There is one method per prop,
 * and each receives the target view and the prop value already converted to the Java type that its
 * method declares.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgViewPropertySetters<T extends View> {
    void setClipPath(T view, String value);

    void setClipRule(T view, int value);

    void setColor(T view, Integer value);

    void setD(T view, String value);

    void setDisplay(T view, String value);

    /**
     * Fill, stroke, stroke width and dash array take a Dynamic because their values can arrive in
     * more than one form, so each implementation does the parsing.
     */
    void setFill(T view, Dynamic value);

    void setFillOpacity(T view, float value);

    /**
     * Rule, line cap, line join and vector effect props arrive as ints rather than strings.
     */
    void setFillRule(T view, int value);

    void setFilter(T view, String value);

    void setMarkerEnd(T view, String value);

    void setMarkerMid(T view, String value);

    void setMarkerStart(T view, String value);

    void setMask(T view, String value);

    void setMatrix(T view, ReadableArray value);

    void setName(T view, String value);

    void setPointerEvents(T view, String value);

    void setPropList(T view, ReadableArray value);

    void setResponsible(T view, boolean value);

    void setStroke(T view, Dynamic value);

    void setStrokeDasharray(T view, Dynamic value);

    void setStrokeDashoffset(T view, float value);

    void setStrokeLinecap(T view, int value);

    void setStrokeLinejoin(T view, int value);

    void setStrokeMiterlimit(T view, float value);

    void setStrokeOpacity(T view, float value);

    void setStrokeWidth(T view, Dynamic value);

    void setVectorEffect(T view, int value);
}
