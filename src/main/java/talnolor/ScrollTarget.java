/*
 * Declares no members of its own; it only narrows ReferenceType to a separate named type.
 */
package talnolor;

public interface ScrollTarget extends ReferenceType {}
