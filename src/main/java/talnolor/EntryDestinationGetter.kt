/*
 * Function object that returns an entry's c_3 property, possibly null.
 */
package talnolor

class EntryDestinationGetter : (androidx.navigation.c) -> Any? {
    override fun invoke(entry: androidx.navigation.c): Any? = entry.c_3
}
