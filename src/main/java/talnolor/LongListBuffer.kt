/*
 * Wraps a MutableLongList, seeded from the given array, or empty with capacity 16 when the array
 * is null.
 */
package talnolor

import androidx.collection.MutableLongList
import androidx.collection.mutableLongListOf

class LongListBuffer(initialElements: LongArray?) {
    val list: MutableLongList = if (initialElements == null) {
        MutableLongList(16)
    } else {
        mutableLongListOf(*initialElements)
    }
}
