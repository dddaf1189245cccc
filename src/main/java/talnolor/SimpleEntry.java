/*
 * Concrete, final EntryBase subtype that adds no members of its own.
 */
package talnolor;

public final class SimpleEntry extends EntryBase {
}
