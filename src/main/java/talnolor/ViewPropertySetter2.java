package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

/**
 * Contract for setting a view's width, height, x, y, node list and result string from React Native
 * dynamic or array values.
 */
public interface ViewPropertySetter2<T extends View> {
    void setHeight(T t, Dynamic dynamic);

    void setNodes(T t, ReadableArray readableArray);

    void setResult(T t, String str);

    void setWidth(T t, Dynamic dynamic);

    void setX(T t, Dynamic dynamic);

    void setY(T t, Dynamic dynamic);
}
