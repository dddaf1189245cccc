/*
 * Declares a check on a ConditionSubject plus a readiness flag.
 */
package talnolor;

public interface ConditionChecker {
  boolean accept(ConditionSubject subject);

  boolean isReady();
}
