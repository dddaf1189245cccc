/*
 * Root of a small builder DSL: group creates a MoreScreenGroupBuilder, applies configure to it,
 * then appends it, so groups keeps call order.
 */
package de.talnolor.app.menu

class MoreScreenBuilder {

    private val groupList = ArrayList<MoreScreenGroupBuilder>()

    val groups: List<MoreScreenGroupBuilder>
        get() = groupList

    fun group(title: Int = 0, configure : MoreScreenGroupBuilder.() -> Unit) {
        MoreScreenGroupBuilder(title).also(configure).also(groupList::add)
    }
}
