/*
 * Setter contract for SVG element properties on a view type T, with one method per property.
 * Simple attributes take strings, numbers or flags. Properties that may arrive in more than one
 * form take a React Native Dynamic, and matrices and property lists take a ReadableArray.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetter<T extends View> {
    void setAlign(T view, String value);

    void setClipPath(T view, String value);

    void setClipRule(T view, int value);

    /**
     * The colour is a boxed Integer, so implementations may receive null.
     */
    void setColor(T view, Integer value);

    void setDisplay(T view, String value);

    /**
     * Dynamic arguments such as this one may hold any type React Native sends, and each
     * implementation has to handle that type.
     */
    void setFill(T view, Dynamic value);

    void setFillOpacity(T view, float value);

    void setFillRule(T view, int value);

    void setFilter(T view, String value);

    void setFont(T view, Dynamic value);

    void setFontSize(T view, Dynamic value);

    void setFontWeight(T view, Dynamic value);

    void setMarkerEnd(T view, String value);

    void setMarkerMid(T view, String value);

    void setMarkerStart(T view, String value);

    void setMask(T view, String value);

    void setMatrix(T view, ReadableArray value);

    void setMeetOrSlice(T view, int value);

    void setMinX(T view, float value);

    void setMinY(T view, float value);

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

    void setVbHeight(T view, float value);

    void setVbWidth(T view, float value);

    void setVectorEffect(T view, int value);
}
