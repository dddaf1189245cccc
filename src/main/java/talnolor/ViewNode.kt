/*
 * Base for tree nodes with optional children, an index range and a depth starting at -1, plus
 * overridable attach, detach and reset hooks.
 */
package talnolor

abstract class ViewNode {
    var children: ArrayList<ViewNode>? = null

    var startIndex = 0
    var endIndex = 0
    var depth = -1

    open fun onAttach(parent: ViewNode) {}
    open fun onDetach(parent: ViewNode) {}
    open fun onReset() {}

    abstract fun describe(): String
}
