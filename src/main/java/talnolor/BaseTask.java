/*
 * Abstract base type that extends FontFamily and adds no members of its own.
 */
package talnolor;

public abstract class BaseTask extends FontFamily {}
