/*
 * Implements the three-argument function interface without declaring members of its own.
 */
package talnolor;

public final class EmptyInterceptor implements TriFunction {
}
