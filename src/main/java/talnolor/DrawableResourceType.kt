package talnolor

/**
 * Kind of a named drawable; named drawables are looked up with the "nxt_" prefix first.
 */
enum class DrawableResourceType {
    NXT
}
