/*
 * Modifier node that holds a mutable value and returns that value from getValue.
 */
package talnolor;

import androidx.compose.ui.d;

public final class ValueNode extends d.c implements ValueProvider, ValueConsumer {
    public Object value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object fold(Density density, Object obj) {
        // Folding returns the node itself and ignores both the density and the accumulator.
        return this;
    }
}
