/*
 * Declares no members of its own; it only narrows ComposeModifierSource to a separate named type.
 */
package talnolor;

public interface ScrollStateHolder extends ComposeModifierSource {}
