/*
 * A modifier element that adds one method, onEvent, taking an EffectReceiver.
 */
package talnolor;

public interface ModifierNodeListener extends androidx.compose.ui.d.b {
    void onEvent(EffectReceiver effectReceiver);
}
