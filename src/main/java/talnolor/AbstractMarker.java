/*
 * An abstract class with no members, which cannot be instantiated directly.
 */
package talnolor;

public abstract class AbstractMarker {
}
