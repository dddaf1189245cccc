/*
 * Holds an optional click callback and an optional long-click callback for a ContentMarker.
 * Equality compares the callbacks by identity, so callers can tell whether the handlers were
 * swapped.
 */
package talnolor;

public final class ActionCallbacks {
    /**
     * Mask 63 has bits 1 and 4 set, so both callbacks are null. The no-arg constructor builds an
     * equal value.
     */
    public static final ActionCallbacks DEFAULT = new ActionCallbacks(63, null, null);
    public final UnaryFunction<ContentMarker, Unit> onClick;
    public final UnaryFunction<ContentMarker, Unit> onLongClick;

    public ActionCallbacks() {
        this(63, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCallbacks)) {
            return false;
        }
        ActionCallbacks actionCallbacks = (ActionCallbacks) obj;
        // Uses reference comparison, so two distinct function objects never match, even if they
        // behave alike.
        if (this.onClick != actionCallbacks.onClick || this.onLongClick != actionCallbacks.onLongClick) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UnaryFunction<ContentMarker, Unit> onClick = this.onClick;
        // The multipliers 961 and 29791 are 31 squared and 31 cubed. A null callback contributes
        // 0.
        int result = (onClick != null ? onClick.hashCode() : 0) * 961;
        UnaryFunction<ContentMarker, Unit> onLongClick = this.onLongClick;
        return (result + (onLongClick != null ? onLongClick.hashCode() : 0)) * 29791;
    }

    /**
     * Bit 1 of the mask drops the first callback and bit 4 drops the second. For example, mask 4
     * keeps onClick and nulls onLongClick.
     */
    public ActionCallbacks(int i, UnaryFunction unaryFunction, UnaryFunction unaryFunction2) {
        UnaryFunction unaryFunction3 = (i & 1) != 0 ? null : unaryFunction;
        UnaryFunction unaryFunction4 = (i & 4) != 0 ? null : unaryFunction2;
        this.onClick = unaryFunction3;
        this.onLongClick = unaryFunction4;
    }
}
