/*
 * Checked exception that adds no fields, constructors or messages to Exception.
 */
package talnolor;

public final class UnavailableException extends Exception {
}
