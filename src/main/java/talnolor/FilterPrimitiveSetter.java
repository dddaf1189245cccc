/*
 * Setter contract for the attributes of a filter primitive view set through React Native. It
 * covers the input and result names, edge mode, blur deviations, and the region geometry. The
 * geometry is passed as Dynamic, so it may be a number or a string.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

public interface FilterPrimitiveSetter<T extends View> {
    void setEdgeMode(T view, String str);

    void setHeight(T view, Dynamic dynamic);

    void setIn1(T view, String str);

    void setResult(T view, String str);

    void setStdDeviationX(T view, float f);

    void setStdDeviationY(T view, float f);

    void setWidth(T view, Dynamic dynamic);

    void setX(T view, Dynamic dynamic);

    void setY(T view, Dynamic dynamic);
}
