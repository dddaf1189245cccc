/*
 * Empty abstract generic base type with no members.
 */
package talnolor;

public abstract class TypedBase<T> {}
