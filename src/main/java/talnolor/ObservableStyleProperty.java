/*
 * Holds a mutable line style for its owner element, starting at SOLID, and prints it as
 * ObservableProperty(value=...).
 */
package talnolor;

import de.talnolor.data.TalnolorDataTypes$LineStyle;

public final class ObservableStyleProperty {
    public final StyledElement owner;
    /**
     * Public and non-final, so any code can reassign it directly.
     */
    public TalnolorDataTypes$LineStyle value;

    public ObservableStyleProperty(StyledElement owner) {
        TalnolorDataTypes$LineStyle value = TalnolorDataTypes$LineStyle.SOLID;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
