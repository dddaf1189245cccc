/*
 * Contract for handling a failure and reporting a retry count.
 */
package talnolor;

public interface ErrorHandler {
  Object onFailure(Throwable throwable);

  int getRetryCount();
}
