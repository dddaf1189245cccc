/*
 * Declares an empty final class with no fields or behaviour of its own.
 */
package talnolor;

public final class ActionData {}
