/*
 * Single-method interface returning a float measurement for a packed long value under a given
 * Density.
 */
package talnolor;

import androidx.compose.ui.unit.Density;

public interface Measurer {
    float measure(long j, Density density);
}
