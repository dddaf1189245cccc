/*
 * Exposes a MutableOrderedScatterSet as a MutableSet. add, remove, retainAll and clear each
 * forward to a single delegate call, while addAll, removeAll and the iterator work on the
 * delegate's fields directly. Each long in c packs two 31-bit slot links: the low bits hold the
 * previous slot and bits 31 to 61 hold the next slot, with 0x7fffffff meaning no neighbour. The
 * iterator follows these links from slot e, and addAll appends after slot d.
 */
package talnolor

/**
 * Implements a [MutableSet] iterating in insertion order.
 * It does so by wrapping a [MutableOrderedScatterSet].
 */
class MutableOrderedSetWrapper<E>(val delegate: MutableOrderedScatterSet<E>) :
    OrderedSetWrapper<E>(delegate),
    MutableSet<E> {

    public override fun add(element: E): Boolean {
        return delegate.b(element)
    }

    public override fun remove(element: E): Boolean {
        return delegate.g(element)
    }

    public override fun addAll(elements: Collection<E>): Boolean {
        val set = delegate
        // The result is true only when set.g ends up different from this starting value.
        val oldSize = set.g
        for (element in elements) {
            val sizeBefore = set.g
            val index = set.d(element)
            set.b[index] = element
            // An element already present keeps its place in the insertion order.
            if (set.g == sizeBefore) continue
            // Links the slot behind the current tail of the insertion order
            val nodes = set.c
            val tail = set.d
            // The new slot links back to the old tail and has no next link; a tail of 5 gives
            // 0x3fffffff80000005.
            nodes[index] = (tail.toLong() and 0x7fffffffL) or 0x3fffffff80000000L
            // When the list is empty the tail is Int.MAX_VALUE, so there is no old tail to relink.
            if (tail != Int.MAX_VALUE) {
                // Rewrites only the old tail's next link and keeps its previous link in the low 31
                // bits.
                nodes[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or
                    (nodes[tail] and -0x3fffffff80000001L)
            }
            set.d = index
            // The first appended slot also becomes the head that the iterator starts from.
            if (set.e == Int.MAX_VALUE) {
                set.e = index
            }
        }
        return oldSize != set.g
    }

    public override fun retainAll(elements: Collection<E>): Boolean {
        return delegate.i(elements)
    }

    public override fun removeAll(elements: Collection<E>): Boolean {
        val set = delegate
        val oldSize = set.g
        for (element in elements) {
            // Probes the hash table group by group for the element's slot
            val hash = (element?.hashCode() ?: 0) * -862048943
            val spread = hash xor (hash shl 16)
            val hashBits = spread and 0x7f
            val capacity = set.f
            var probe = (spread ushr 7) and capacity
            var offset = 0
            var index = -1
            probing@ while (true) {
                val metadata = set.a
                val slot = probe shr 3
                val shift = (probe and 7) shl 3
                // Assembles the eight metadata bytes that start at byte probe, across two longs:
                // probe 13 gives slot 1 and shift 40. When shift is 0 the sign term is 0, which
                // stops a 64-bit shift from leaving metadata[slot + 1] in place.
                val group = ((-shift.toLong()) shr 63) and (metadata[slot + 1] shl (64 - shift)) or
                    (metadata[slot] ushr shift)
                val candidates = hashBits * 72340172838076673L xor group
                // Each set high bit marks a candidate byte; its trailing-zero count divided by 8
                // gives the slot offset.
                var matches = candidates.inv() and (candidates - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                while (matches != 0L) {
                    val candidate = ((matches.countTrailingZeroBits() shr 3) + probe) and capacity
                    // A metadata match is only a candidate, and the stored value must also equal
                    // the element.
                    if (set.b[candidate] == element) {
                        index = candidate
                        break@probing
                    }
                    matches = matches and (matches - 1L)
                }
                // An empty slot in the group ends the search
                if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                    break
                }
                // The step grows by 8 on each round, so the probe moves on by 8, then 16, then 24
                // slots.
                offset += 8
                probe = (probe + offset) and capacity
            }
            if (index >= 0) {
                // Passes the found slot to set.h, the same call the iterator's remove makes;
                // elements that are not found are skipped.
                set.h(index)
            }
        }
        return oldSize != set.g
    }

    public override fun clear() {
        delegate.c()
    }

    public override fun iterator(): MutableIterator<E> {
        return OrderedSetIterator()
    }

    inner class OrderedSetIterator : MutableIterator<E> {
        /**
         * Slot of the element the sequence yielded last, or -1 before the first element and after
         * a remove.
         */
        var index = -1
        val sequence: Iterator<E> = kotlin.sequences.iterator {
            val set = delegate
            val nodes = set.c
            var current = set.e
            while (current != Int.MAX_VALUE) {
                // The next link is saved before yielding, so the walk goes on even if remove
                // changes the current slot's entry.
                val next = (nodes[current] shr 31 and 0x7fffffffL).toInt()
                index = current
                @Suppress("UNCHECKED_CAST")
                yield(delegate.b[current] as E)
                current = next
            }
        }

        public override fun hasNext(): Boolean {
            return sequence.hasNext()
        }

        public override fun next(): E {
            return sequence.next()
        }

        public override fun remove() {
            val index = index
            if (index != -1) {
                delegate.h(index)
                // Resetting to -1 makes a second remove without a new element a no-op.
                this.index = -1
            }
        }
    }
}
