/*
 * Two image sources. Raw compares and hashes its bytes by content rather than by array identity,
 * while every Resource equals every other Resource and hashes to 0.
 */
package talnolor

sealed class ImageData {
    class Resource : ImageData() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Resource) return false
            return true
        }

        override fun hashCode(): Int = 0.hashCode()

        override fun toString(): String = "Resource(resId=0)"
    }

    class Raw(val rawData: ByteArray) : ImageData() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Raw) return false
            return rawData.contentEquals(other.rawData)
        }

        override fun hashCode(): Int = rawData.contentHashCode()
    }
}
