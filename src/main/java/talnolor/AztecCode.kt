/*
 * Models an Aztec code either as raw bytes or as an image variant that holds no data. Raw values
 * are equal when their bytes match, and any two Image instances are equal.
 */
package talnolor

sealed class AztecCode {
    class Raw(val byteArray: ByteArray) : AztecCode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Raw
            // Two Raw values that wrap separate arrays holding the same bytes compare equal, which
            // matches contentHashCode below.
            return byteArray.contentEquals(other.byteArray)
        }

        override fun hashCode(): Int = byteArray.contentHashCode()
    }

    class Image : AztecCode() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image) return false
            return true
        }

        /**
         * All Image instances are equal, so they share one hash code.
         */
        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Image(image=null)"
    }
}
