/*
 * Modifier element that can be notified of a change through onChanged.
 */
package talnolor;

@SerializerAnnotation
public interface ModifierNodeListener2 extends androidx.compose.ui.Modifier.Element {
    void onChanged();
}
