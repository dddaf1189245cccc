/*
 * Final class with no fields, methods or behavior.
 */
package talnolor;

public final class PlaceholderHolder4 {}
