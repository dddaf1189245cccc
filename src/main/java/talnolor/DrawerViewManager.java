/*
 * Contract for a drawer view manager: property setters take the target view and a String, Integer
 * or Float value, while openDrawer and closeDrawer act on the view alone.
 */
package talnolor;

import android.view.View;

public interface DrawerViewManager<T extends View> {
   void setDrawerLockMode(T view, String value);

   void setDrawerPosition(T view, String value);

   void setDrawerBackgroundColor(T view, Integer value);

   void setStatusBarBackgroundColor(T view, Integer value);

   void setDrawerWidth(T view, Float value);

   void setKeyboardDismissMode(T view, String value);

   void openDrawer(T view);

   void closeDrawer(T view);
}
