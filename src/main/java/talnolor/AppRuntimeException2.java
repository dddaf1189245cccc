/*
 * Unchecked exception type that adds no members to RuntimeException.
 */
package talnolor;

public final class AppRuntimeException2 extends RuntimeException {
}
