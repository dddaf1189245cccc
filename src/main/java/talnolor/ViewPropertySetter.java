/*
 * Contract for applying styling properties to a view of type T: border color, style and width,
 * borderless mode, ripple color and radius, enabled, exclusive, foreground and touch-sound state.
 */
package talnolor;

import android.view.View;

/**
 * Interface for setting view properties.
 */
public interface ViewPropertySetter<T extends View> {
    void setBorderColor(T view, Integer num);

    void setBorderStyle(T view, String str);

    void setBorderWidth(T view, float f);

    void setBorderless(T view, boolean z);

    void setEnabled(T view, boolean z);

    void setExclusive(T view, boolean z);

    void setForeground(T view, boolean z);

    void setRippleColor(T view, Integer num);

    void setRippleRadius(T view, int i);

    void setTouchSoundDisabled(T view, boolean z);
}
