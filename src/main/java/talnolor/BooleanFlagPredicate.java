/*
 * Condition whose answer is fixed at construction: accept, for any size, and isReady both return
 * the stored flag.
 */
package talnolor;

public final class BooleanFlagPredicate implements ConditionChecker {
    public final boolean enabled;

    public BooleanFlagPredicate(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean accept(Size size) {
        return enabled;
    }

    @Override
    public final boolean isReady() {
        return enabled;
    }
}
