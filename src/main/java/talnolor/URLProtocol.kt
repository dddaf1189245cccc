/*
 * Describes a URL scheme by its name and default port, compares instances by value, and keeps a
 * name lookup of the known schemes.
 */
package talnolor

public class URLProtocol(
    public val name: String,
    public val defaultPort: Int
) : Serializable {
    /**
     * Any uppercase character fails construction with IllegalArgumentException: "Http" is
     * rejected, while "http" passes.
     */
    init {
        for (i in 0 until name.length) {
            val c: Char = name[i]
            require(c.lowercaseChar() == c) { "All characters should be lower case" }
        }
    }

    override fun equals(other: Any?): Boolean = this === other ||
        other is URLProtocol &&
        name == other.name &&
        defaultPort == other.defaultPort

    override fun hashCode(): Int = 31 * name.hashCode() + defaultPort.hashCode()
    override fun toString(): String = "URLProtocol(name=$name, defaultPort=$defaultPort)"

    public companion object {
        @JvmField
        public val HTTP: URLProtocol = URLProtocol("http", 80)

        @JvmField
        public val HTTPS: URLProtocol = URLProtocol("https", 443)

        /**
         * Keyed by name, so "wss" gives port 443; a name outside these five entries gives null.
         */
        @JvmField
        public val byName: Map<String, URLProtocol> = listOf(
            HTTP,
            HTTPS,
            URLProtocol("ws", 80),
            URLProtocol("wss", 443),
            URLProtocol("socks", 1080)
        ).associateBy(URLProtocol::name)
    }
}
