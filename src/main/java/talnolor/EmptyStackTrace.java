/*
 * Shares one zero-length StackTraceElement array so callers need not allocate empty ones.
 */
package talnolor;

public final class EmptyStackTrace {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
