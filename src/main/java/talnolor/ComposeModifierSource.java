/*
 * Builds a Compose modifier from a given one, either with a horizontal alignment or with a float
 * and a flag; applyDefault always passes true as the flag.
 */
package talnolor;

public interface ComposeModifierSource {
    static androidx.compose.ui.d applyDefault(ComposeModifierSource composeModifierSource, androidx.compose.ui.d modifier, float value) {
        return composeModifierSource.applyWithFlag(modifier, value, true);
    }

    androidx.compose.ui.d applyWithAlignment(androidx.compose.ui.d modifier, Alignment.Horizontal alignment);

    androidx.compose.ui.d applyWithFlag(androidx.compose.ui.d modifier, float value, boolean flag);
}
