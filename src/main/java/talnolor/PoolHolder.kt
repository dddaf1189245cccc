/*
 * Holds two shared pools: int arrays of 64 * 12 = 768 slots and ListHolder objects, each built
 * with 1000 passed to ObjectPool.
 */
package talnolor

class PoolHolder {
    companion object{
        @JvmField
        val intArrayPool = IntArrayPool()
        @JvmField
        val arrayListPool = ArrayListPool()
    }

    class IntArrayPool : ObjectPool<IntArray>(1000){
        override fun clean(instance: IntArray): IntArray {
            // Refilling with -1 makes a reused array look like a freshly produced one.
            instance.fill(-1)
            return instance
        }

        override fun produce(): IntArray {
            val mValue = IntArray(64 * 12)
            mValue.fill(-1)
            return mValue
        }
    }

    class ArrayListPool : ObjectPool<ListHolder>(1000){
        override fun clean(instance: ListHolder): ListHolder {
            // Each held array goes back to intArrayPool before the list is cleared, so the holder
            // must not use those arrays afterward.
            instance.items.forEach { arr ->
                intArrayPool.recycle(arr)
            }
            instance.items.clear()
            return instance
        }

        override fun produce(): ListHolder {
            return ListHolder()
        }
    }
}
