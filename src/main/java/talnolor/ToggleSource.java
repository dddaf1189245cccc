/*
 * Component whose Callback reports a toggle together with the new enabled state.
 */
package talnolor;

public interface ToggleSource extends BaseComponent {

    public interface Callback {

        void onToggle(boolean enabled);
    }

}
