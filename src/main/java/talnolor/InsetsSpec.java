/*
 * Holds one kind of window inset, selected by an int bit key, as observable state: the current
 * inset values plus a visibility flag. update refreshes both from a WindowInsetsCompat. The four
 * side getters read the current values and ignore density and layout direction. Equality and
 * hashing use only the key, so specs with different labels but the same key are equal.
 */
package talnolor;

public final class InsetsSpec implements ContextValue {
    public final MutableState2 insetsState;
    public final int key;
    public final String label;
    public final MutableState2 visibleState;

    public InsetsSpec(int key, String label) {
        this.key = key;
        this.label = label;
        TooltipMetrics tooltipMetrics = TooltipMetrics.NONE;
        // Starts at TooltipMetrics.NONE and visible, and keeps these until the first matching
        // update.
        this.insetsState = StateFactory2.mutableStateOf(tooltipMetrics);
        this.visibleState = StateFactory2.mutableStateOf(Boolean.TRUE);
    }

    @Override
    public final int getBottom(Density density) {
        return getInsets().bottom;
    }

    @Override
    public final int getTop(Density density) {
        return getInsets().top;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // The left side is read from the isoParser field.
        return getInsets().isoParser;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    public final TooltipMetrics getInsets() {
        return (TooltipMetrics) this.insetsState.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof InsetsSpec) && this.key == ((InsetsSpec) obj).key);
    }

    /**
     * Updates when the mask shares any bit with the key. For example, key 2 updates with mask 3
     * and skips mask 4. Both the insets and the visibility are read for this spec's key.
     */
    public final void update(WindowInsetsCompat windowInsets, int i) {
        // a mask of 0 updates regardless of the key
        if (i == 0 || (i & this.key) != 0) {
            this.insetsState.setValue(windowInsets.isoParser.getInsets(this.key));
            this.visibleState.setValue(windowInsets.isoParser.isVisible(this.key));
        }
    }

    @Override
    public final int hashCode() {
        return this.key;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.label);
        sb.append('(');
        sb.append(getInsets().isoParser);
        sb.append(", ");
        sb.append(getInsets().top);
        sb.append(", ");
        sb.append(getInsets().right);
        sb.append(", ");
        // Output reads label(left, top, right, bottom).
        return StringBuilderExt.appendAndBuild(sb, getInsets().bottom, ')');
    }
}
