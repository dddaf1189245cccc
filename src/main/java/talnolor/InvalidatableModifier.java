/*
 * Adds one no-argument invalidate method to the interface it extends.
 */
package talnolor;

@SerializerAnnotation
public interface InvalidatableModifier extends androidx.compose.ui.d.b {
    void invalidate();
}
