/*
 * Wraps an enum's entries array in an EnumEntriesList through one factory function.
 */
package talnolor

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
