package talnolor;

/**
 * A node that reports the size of the layout that it wraps.
 */
public final class OnSizeChangedNode extends androidx.compose.ui.d.c implements OnRemeasuredNode {

    @Override
    public final boolean H1() {
        return enabled;
    }
    public final boolean enabled;
    // last run onSizeChanged's size
    public long lastSize;
    public OnSizeChangedNode(UnaryFunction<? super LongSize, Unit> itUnaryFunction) {
        enabled = true;
        // Integer.MIN_VALUE packed into both halves
        long unset = Integer.MIN_VALUE;
        // Both halves are set to Integer.MIN_VALUE, a size no real layout reports, so the first
        // remeasure always fires the callback.
        lastSize = unset & 0xffffffffL | unset << 32;
        onSizeChanged = itUnaryFunction;
    }

    public UnaryFunction<? super LongSize, Unit> onSizeChanged;
    @Override
    public final void onRemeasured(long l) {
        // The callback fires only when the size changes, and lastSize is updated after the
        // callback has run.
        if (!LongSize.areEqual(lastSize, l)) {
            onSizeChanged.invoke(new LongSize(l));
            lastSize = l;
        }
    }
}
