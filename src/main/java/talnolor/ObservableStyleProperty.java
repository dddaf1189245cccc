package talnolor;

/**
 * Style value tied to its owner; it starts as SOLID.
 */
public final class ObservableStyleProperty {
    public final StyledElement owner;
    public LineStyle value;

    public ObservableStyleProperty(StyledElement owner) {
        LineStyle value = LineStyle.SOLID;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }
}
