package talnolor

internal object KeyIndexUtils {
    @JvmStatic
    fun findIndex(index: Int, provider: ItemProvider3, key: Any?): Int {
        // A null key or an empty provider keeps the given index unchanged.
        return if (key == null || provider.getItemCount() == 0) {
            index
        } else {
            // Keep the index while it still points at the item with this key
            if (index < provider.getItemCount() && provider.indexOf(key) == index) {
                index
            } else {
                // If the key is not found (-1), the original index is kept.
                val keyIndex = provider.indexOf(key)
                if (keyIndex != -1) keyIndex else index
            }
        }
    }
}
