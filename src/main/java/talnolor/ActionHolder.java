/*
 * Holds a NoOpHandler delegate in a public final field, as a Binding.
 */
package talnolor;

public final class ActionHolder implements Binding {
  public final NoOpHandler delegate;
  public ActionHolder(NoOpHandler delegate) {
    this.delegate = delegate;
  }
}
