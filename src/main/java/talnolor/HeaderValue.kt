/*
 * Holds one header value with its parameters and derives a quality from its "q" parameter.
 * Examples: q=0.5 gives 0.5, while q=2, a non-numeric q or no q at all gives 1.0.
 */
package talnolor

class HeaderValue(val value: String, val params: List<HeaderValueParam>) {
    // the "q" parameter when it is a number within 0..1, else 1.0
    val quality = params.firstOrNull { it.name == "q" }
        ?.value?.toDoubleOrNull()
        ?.takeIf { it in 0.0..1.0 }
        ?: 1.0

    /**
     * Equality and hashCode use only value and params; quality is derived from params, so it
     * always agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderValue) return false

        if (value != other.value) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String = "HeaderValue(value=$value, params=$params)"
}
