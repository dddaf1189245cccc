package talnolor

/**
 * The values chosen in the tariff filters of a tariff list, by filter category. [store] holds the
 * choices of the filters marked persistent, which later tariff lists start from.
 */
class TariffFilterSelection(val store: MutableMap<String, String>) {
    /** The chosen value of each filter category; it starts from the persistent choices. */
    val selectedValues: MutableMap<String, String> = LinkedHashMap(store)
}
