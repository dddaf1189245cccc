/*
 * Unchecked exception that carries an executor's failure as its cause.
 */
package talnolor;

public final class ExecutorException extends RuntimeException {
    public ExecutorException(Exception exc) {
        super("An exception was thrown by an Executor", exc);
    }
}
