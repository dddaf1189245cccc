/*
 * An empty final class that declares no fields, constructors or methods.
 */
package talnolor;

public final class Placeholder4 {}
