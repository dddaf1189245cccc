/*
 * Supplies equality and hashing for image request values; the default compares ImageModel
 * instances over six fields and falls back to ordinary equals and hashCode for anything else.
 */
package talnolor

interface ImageModelComparator {

    fun itemsEqual(item1: Any?, item2: Any?): Boolean

    fun itemHash(item: Any?): Int

    companion object {

        val DEFAULT: ImageModelComparator = object : ImageModelComparator {

            override fun itemsEqual(item1: Any?, item2: Any?): Boolean {
                if (this === item2) return true

                // Mixed or non-model values use plain ==, so two nulls count as equal.
                if (item1 !is ImageModel || item2 !is ImageModel) return item1 == item2

                return with(item1) {
                    context == item2.context &&
                            data == item2.data &&
                            transformations == item2.transformations &&
                            cacheKey == item2.cacheKey &&
                            isCircle == item2.isCircle &&
                            isHighQuality == item2.isHighQuality
                }
            }

            override fun itemHash(item: Any?): Int {
                // A null item hashes to 0 through Kotlin's nullable hashCode.
                if (item !is ImageModel) return item.hashCode()

                // Hashes the same six fields that itemsEqual compares, so models it calls equal
                // hash alike.
                var result = item.context.hashCode()
                result = 31 * result + item.data.hashCode()
                // each 31 * 31 step also folds in an always-null key that hashes to 0
                result = 31 * 31 * result + item.transformations.hashCode()
                result = 31 * 31 * result + item.cacheKey.hashCode()
                result = 31 * result + item.isCircle.hashCode()
                result = 31 * result + item.isHighQuality.hashCode()
                return result
            }

            override fun toString(): String = "AsyncImageModelEqualityDelegate.Default"
        }
    }
}
