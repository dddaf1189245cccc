/*
 * Maps every key to a new IndexHolder with the same fixed id.
 */
package talnolor

class IndexedMapper(private val id: Int) : Function1<String, IndexHolder> {
    override fun invoke(key: String): IndexHolder = IndexHolder(id)
}
