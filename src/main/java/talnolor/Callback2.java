/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package talnolor;

public interface Callback2 {
  void run();
}
