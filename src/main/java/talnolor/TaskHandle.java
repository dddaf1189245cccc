/*
 * Declares start and cancel, both taking no arguments and returning nothing.
 */
package talnolor;

public interface TaskHandle {
  void cancel();

  void start();
}
