/*
 * Read-only header collection built from a name-to-values map. The constructor copies each value
 * list into either a case-insensitive map or an insertion-ordered LinkedHashMap, and every lookup,
 * iteration and comparison reads that copy. Equality and hashing both combine the case flag with
 * the entry set.
 */
package talnolor

internal open class StringValuesMap(
    values: Map<String, List<String>>,
    private val caseInsensitiveName: Boolean
) : Headers3 {
    /**
     * Each list is copied with toMutableList, so later changes to the caller's lists don't show
     * here.
     */
    private val values: Map<String, List<String>> = (if (caseInsensitiveName) {
        CaseInsensitiveMap<List<String>>()
    } else {
        LinkedHashMap<String, List<String>>()
    }).also { destination ->
        values.forEach { entry ->
            destination[entry.key] = entry.value.toMutableList()
        }
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> =
        values.entries.unmodifiable()

    override fun names(): Set<String> =
        values.keys.unmodifiable()

    override fun isEmpty(): Boolean = values.isEmpty()

    override val isDynamicContentRequestedForFrozen: Boolean get() {
        // True only when the header is present and one of its values is exactly "1"; a missing
        // header gives false.
        val list = values["X-Eos-Dynamic-Content-Required"]
        val isDynamic = list?.contains("1")
        return isDynamic ?: false
    }

    override fun isCaseInsensitive(): Boolean = caseInsensitiveName

    /**
     * Returns only the first value; an empty list yields null, the same as an absent name.
     */
    override fun get(name: String): String? = values[name]?.firstOrNull()

    override fun getAll(name: String): List<String>? = values[name]

    override fun contains(name: String): Boolean = values[name] != null

    override fun forEach(body: (String, List<String>) -> Unit) {
        values.forEach { (key, value) ->
            body(key, value)
        }
    }

    override fun equals(other: Any?): Boolean = this === other || (
        other is Headers3 &&
            other.isCaseInsensitive() == caseInsensitiveName &&
            other.entries() == entries()
        )

    override fun toString(): String {
        return "StringValues(case=${!caseInsensitiveName}) ${entries()}"
    }

    /**
     * Uses the same two parts that equals compares, so equal maps hash alike.
     */
    override fun hashCode(): Int = 961 * caseInsensitiveName.hashCode() + entries().hashCode()
}
