/*
 * Cancellation exception that carries only a message.
 */
package talnolor;

import java.util.concurrent.CancellationException;

public final class CoroutineCancelledException extends CancellationException {
   public CoroutineCancelledException(String message) {
      super(message);
   }

   /**
    * Installs an empty stack trace instead of capturing frames, so creating or throwing it costs
    * no stack walk.
    */
   @Override
   public final Throwable fillInStackTrace() {
      this.setStackTrace(StackTraces.EMPTY_STACK_TRACE);
      return this;
   }
}
