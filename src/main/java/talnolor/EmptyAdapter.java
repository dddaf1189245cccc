/*
 * Implements Adapter without adding any members of its own.
 */
package talnolor;

public final class EmptyAdapter implements Adapter {
}
