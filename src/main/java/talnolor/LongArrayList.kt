/*
 * A growable buffer of longs whose used length is kept apart from its capacity.
 */
package talnolor

class LongArrayList : ArrayBuilder<LongArray>() {
    /**
     * This must be assigned before any call, or reading it throws.
     */
    lateinit var values: LongArray

    @JvmField
    var size: Int = 0

    override fun toArray(): Any {
        // The copy is cut to size, so unused capacity is left out.
        return values.copyOf(size)
    }
    
    /**
     * For example, capacity 4 with a request for 5 grows to 8, and a request for 20 grows to
     * exactly 20.
     */
    override fun ensureCapacity(i: Int) {
        val a = this.values
        if (a.size < i) {
            // grow to at least twice the current capacity
            var len = a.size * 2
            if (i >= len) {
                len = i 
            }
            val newArray = a.copyOf(len)
            this.values = newArray
        }
    }
    
    override fun size(): Int {
        return size
    }
}
