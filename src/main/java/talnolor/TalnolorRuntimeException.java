/*
 * Unchecked exception that carries only a message, so callers do not have to declare it.
 */
package talnolor;

public final class TalnolorRuntimeException extends RuntimeException {
    public TalnolorRuntimeException(String message) {
      super(message);
   }
}
