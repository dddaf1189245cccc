/*
 * Value type naming a protocol by name and major and minor version, printed as name/major.minor,
 * for example HTTP/1.1. Equality compares all three fields, and the hash mixes the same three, so
 * equal values hash alike. The companion holds shared constants for common protocols.
 */
package talnolor

class Protocol2(val name: String, val major: Int, val minor: Int) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return if (other is Protocol2 && name == other.name && major == other.major && minor == other.minor) true else false
    }

    override fun hashCode(): Int {
        return minor.hashCode() + HashUtils.hashCombine(major, name.hashCode() * 31, 31)
    }

    override fun toString(): String {
        return "${name}/${major}.${minor}"
    }

    companion object {
        val HTTP_2 = Protocol2("HTTP", 2, 0)
        val HTTP_1_1 =
            Protocol2("HTTP", 1, 1)
        val HTTP_1_0 =
            Protocol2("HTTP", 1, 0)
        val SPDY_3 =
            Protocol2("SPDY", 3, 0)
        val QUIC =
            Protocol2("QUIC", 1, 0)
    }
}
