/*
 * Recycler adapter item that carries a title and passes 1 to the base item constructor.
 */
package talnolor

class TitledItem(@JvmField val title: String) : RecyclerAdapterBase.Item(1)
