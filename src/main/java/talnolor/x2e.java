/*
 * Setters a React Native view manager implements for filter units, primitive units and name, plus
 * x, y, width and height passed as Dynamic values.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

public interface x2e<T extends View> {
   void setFilterUnits(T view, String value);

   void setHeight(T view, Dynamic value);

   void setName(T view, String value);

   void setPrimitiveUnits(T view, String value);

   void setWidth(T view, Dynamic value);

   void setX(T view, Dynamic value);

   void setY(T view, Dynamic value);
}
