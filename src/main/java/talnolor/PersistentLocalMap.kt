/*
 * Implements an immutable map from CompositionLocal keys to value holders on top of a trie node.
 * put returns a new map that wraps the changed node, or the same map when nothing changed, while
 * builder and toBuilder create mutable builders whose build returns a persistent map again.
 */
package talnolor

public class PersistentLocalMap(
  node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
  size: Int
) : PersistentMapBase<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), FlowSource
{
  override public fun <T> resolve(key: CompositionLocal<T>): T
  {
    // Lookup is delegated to read, which receives this map and the key.
    return read(this, key)
  }

  override public fun builder(): PersistentMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>
  {
    // The owner is set so that build can return this exact instance when no edits were made.
    val builder = Builder(this)
    builder.owner = this
    return builder
  }

  override fun put(key: LocalKey, value: ValueHolder<Any?>): PersistentLocalMap
  {
    val hash = key.hashCode()
    val result = node.put(hash, 0, key, value)
    // A null result from node.put means the map is unchanged. Otherwise the new size is the old
    // size plus sizeDelta, for example 3 + 1 = 4 when a new key is added.
    if (result == null)
    {
      return this
    }
    return PersistentLocalMap(result.node, size + result.sizeDelta)
  }

  public override fun toBuilder(): Builder
  {
    val builder = Builder(this)
    builder.owner = this
    return builder
  }


  public companion object
  {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val EMPTY: PersistentLocalMap = PersistentLocalMap(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>, 0)
  }

  class Builder(map: PersistentMapBase<CompositionLocal<Any?>, ValueHolder<Any?>>) : PersistentMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(map)
  {
    /**
     * This must be set before build is called; both factory methods on the map set it.
     */
    lateinit var owner: PersistentLocalMap

    // Reuses the last built map while the node is unchanged; otherwise takes new ownership and wraps the current node.
    override fun build(): PersistentLocalMap
    {
      var map = owner
      if (node !== map.node)
      {
        ownership = MutationOwner()
        map = PersistentLocalMap(node, size)
      }
      // Keeping the latest built map lets a second build with no edits in between return the same
      // instance.
      this.owner = map
      return map
    }
  }
}
