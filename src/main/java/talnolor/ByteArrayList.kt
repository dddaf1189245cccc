/*
 * Presents a ByteArray as a read-only List<Byte> without copying it, so every read, search and
 * size check goes straight to the array and later writes to it show through.
 */
package talnolor

import java.util.RandomAccess

class ByteArrayList(
	val array: ByteArray
) : AbstractList<Byte>(), RandomAccess {
	override fun get(index: Int): Byte = array[index]

	override val size: Int get() = array.size

	override fun contains(element: Byte): Boolean {
		return array.indexOf(element) >= 0
	}

	override fun indexOf(element: Byte): Int {
		return array.indexOf(element)
	}

	override fun lastIndexOf(element: Byte): Int {
		return array.lastIndexOf(element)
	}

	override fun isEmpty(): Boolean {
		return array.isEmpty()
	}
}
