/*
 * Holds a single shared zero-length StackTraceElement array.
 */
package talnolor;

public final class StackTraces {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
