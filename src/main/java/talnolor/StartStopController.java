package talnolor;

/**
 * Two-method contract for something that can be started and stopped.
 */
public interface StartStopController {
  void start();
  void stop();
}
