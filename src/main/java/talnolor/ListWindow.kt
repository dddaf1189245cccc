/*
 * Read-only window of size elements on backing, starting at offset; for example, offset 3 with
 * index 1 reads backing[4].
 */
package talnolor

import java.util.RandomAccess

class ListWindow<E>(private val backing: List<E>) : AbstractList<E>(), RandomAccess {

    var offset = 0
    override var size = 0

    override fun get(index: Int): E {
        val size = this.size
        if (index >= size || index < 0) throw IndexOutOfBoundsException("index: $index, size: $size")
        return backing[offset + index]
    }
}
