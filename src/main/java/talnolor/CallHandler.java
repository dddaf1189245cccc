/*
 * Callback that handles a call by name, given a ContinuationImpl, and returns an Object.
 */
package talnolor;

public interface CallHandler {
  Object handle(String name, ContinuationImpl params);
}
