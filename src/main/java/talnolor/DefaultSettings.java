/*
 * Subclass of SlotTable that declares no members of its own.
 */
package talnolor;

public final class DefaultSettings extends SlotTable {
}
