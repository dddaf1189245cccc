/*
 * Contract for a controller that is attached to a screen and a navigation action, exposes its
 * state, accepts one observer and can be reset.
 */
package talnolor;

public interface ScreenController {
    void attach(Screen3 screen3, NavigationAction3 navigationAction3);

    void setListener(ScreenEvents.Observer observer);

    ScreenState getState();

    void reset();
}
