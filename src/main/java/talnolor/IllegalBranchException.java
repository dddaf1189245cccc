/*
 * Unchecked exception type with no fields, constructors or message of its own.
 */
package talnolor;

public final class IllegalBranchException extends RuntimeException {
}
