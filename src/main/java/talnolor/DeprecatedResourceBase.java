/*
 * Deprecated abstract base for expandable resources that adds a single readiness query for
 * subclasses to answer.
 */
package talnolor;

@Deprecated
public abstract class DeprecatedResourceBase<ResourceT> implements Expandable<ResourceT> {
   public abstract boolean isReady();
}
