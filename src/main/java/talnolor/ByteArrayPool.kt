/*
 * Byte-array pool on top of BasePool: requested sizes are rounded up to the configured buckets,
 * arrays are plain allocations, and free does nothing with them.
 */
package talnolor

/** Pool of byte arrays, bucketed by the sizes given in the pool params. */
open class ByteArrayPool(
	memoryTrimmableRegistry: MemoryTrimmableRegistry,
	poolParams: PoolParams,
	poolStatsTracker: SingletonHolder2,
) : BasePool<ByteArray>(memoryTrimmableRegistry, poolParams, poolStatsTracker), ByteArraySource {
	/**
	 * Copies the keys of the bucketSizes map in index order; with no map the array is empty.
	 */
	private val bucketSizes: IntArray = poolParams.bucketSizes?.let { IntArray(it.size()) { i -> it.keyAt(i) } } ?: IntArray(0)

	override fun getBucketedSizeForValue(i: Int): Int = i

	override fun alloc(i: Int): ByteArray = ByteArray(i)

	override fun free(value: ByteArray) {}

	/**
	 * Sizes of zero or below throw. Otherwise the first bucket of at least i is returned, so
	 * buckets [16, 64] with i = 20 give 64, and sizes above every bucket stay i.
	 */
	override fun getBucketedSize(i: Int): Int {
		if (i <= 0) throw BasePool.InvalidSizeException(i)
		return bucketSizes.find { it >= i } ?: i
	}

	override fun getSize(value: ByteArray): Int = value.size
}
