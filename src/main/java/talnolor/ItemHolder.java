/*
 * Pairs a suspend predicate with an AnimatableFloat that starts at 0.
 */
package talnolor;

public final class ItemHolder {
    public ItemHolder(SuspendPredicate predicate) {
        this.source = predicate;
        this.state = new AnimatableFloat(0);
    }

    public final SuspendPredicate source;
    public final AnimatableFloat state;
}
