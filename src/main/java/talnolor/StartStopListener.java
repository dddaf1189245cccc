/*
 * Callback pair for starting and stopping, with no arguments or results.
 */
package talnolor;

public interface StartStopListener {
  void start();

  void stop();
}
