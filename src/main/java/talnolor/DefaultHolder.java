/*
 * Subclass of BaseHolder that adds no members or behaviour.
 */
package talnolor;

public final class DefaultHolder extends BaseHolder {}
