/*
 * Empty final class with no fields or methods, so it holds nothing.
 */
package talnolor;

public final class EmptyHolder26 {
}
