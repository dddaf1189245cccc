/*
 * A ChangeableCondition whose isSatisfied check returns true in every case.
 */
package talnolor;

public final class AlwaysEnabledCheck extends ChangeableCondition {
    @Override
    public final boolean isSatisfied() {
      return true;
   }
}
