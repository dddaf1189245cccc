/*
 * Resolves a flat index to its section's key, or to ItemIndex(index) when the section supplies
 * none.
 */
package talnolor

abstract class SectionedList<Interval : SectionedList.Section> {
    abstract val sections: IndexedList

    interface Section {
        val key: ((Int) -> Any?)?
            get() = null

        val type: ((Int) -> Any?)?
            get() = { null }
    }

    operator fun get(index: Int): Any {
        val sectionRange = sections.rangeAt(index)

        // The key function receives the offset within the section: for a section starting at 10,
        // index 13 calls key(3).
        val key = sectionRange.observer.key?.invoke(index - sectionRange.start)

        return key ?: ItemIndex(index)
    }
}
