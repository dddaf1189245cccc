package talnolor;

/**
 * A condition that always holds.
 */
public final class AlwaysEnabledCheck extends Condition2 {
    @Override
    public final boolean isSatisfied() {
      return true;
   }
}
