/*
 * The three kinds of bound: last, first, or relative to an anchor.
 */
package talnolor

sealed class Bound {

    data object Last : Bound()

    class First : Bound()

    class Relative(val relativeTo: BoundAnchor) : Bound()
}
