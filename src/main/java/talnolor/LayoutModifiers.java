/*
 * Declares align and weight operations, each of which takes a modifier and returns a modifier.
 */
package talnolor;

public interface LayoutModifiers {
    androidx.compose.ui.d align(androidx.compose.ui.d modifier, Alignment.Horizontal alignment);

    androidx.compose.ui.d weight(androidx.compose.ui.d modifier, float weight, boolean fill);
}
